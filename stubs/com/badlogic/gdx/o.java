// Stands in for libGDX's InputAdapter under its renamed name: a real InputAdapter whose real
// touchDown/touchUp/touchDragged/keyDown hand on to the renamed a/b methods a subclass overrides.
package com.badlogic.gdx;

public class o extends InputAdapter {
    /** touchDragged */
    public boolean a(int screenX, int screenY, int pointer) {
        return false;
    }

    /** key press (the Back key arrives here) */
    public boolean b(int keycode) {
        return false;
    }

    /** touchDown */
    public boolean a(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /** touchUp */
    public boolean b(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return a(screenX, screenY, pointer);
    }

    @Override
    public boolean keyDown(int keycode) {
        return b(keycode);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return a(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return b(screenX, screenY, pointer, button);
    }
}
