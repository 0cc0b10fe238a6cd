// Stands in for libGDX's OrthographicCamera under its renamed name
// (a(yDown, w, h) setToOrtho, a() update, field f = the combined matrix).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class m extends OrthographicCamera {
    /** combined (the same object, updated in place by a()) */
    public final Matrix4 f = combined;

    public m(float viewportWidth, float viewportHeight) {
        super(viewportWidth, viewportHeight);
    }

    public void a(boolean yDown, float viewportWidth, float viewportHeight) {
        setToOrtho(yDown, viewportWidth, viewportHeight);
    }

    public void a() {
        update();
    }
}
