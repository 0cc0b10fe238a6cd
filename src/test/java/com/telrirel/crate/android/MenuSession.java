package com.telrirel.crate.android;

import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;
import com.badlogic.gdx.math.g;
import java.util.List;

/** A session that touches the main menu's buttons on the game view, where MenuScreen placed them. */
public abstract class MenuSession extends PlayerSession {
    /** Starts the app and waits until the sign-in lockout (the cloud save read in the background) ends. */
    @Override
    protected void start() {
        super.start();
        for (int wait = 0; wait < 1500 && launcher.loadingIndicator.getVisibility() == View.VISIBLE; wait++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            advance(16);
        }
        assertNotEquals(View.VISIBLE, launcher.loadingIndicator.getVisibility());
    }

    /** MenuScreen's buttons by index: 0 Play, 1 Stats + Store, 2 Credits, 3 Store, 4 News. */
    protected void touchMenuButton(int index) {
        touchButton(((List<?>) Peek.field(game.menuScreen, "buttons")).get(index));
    }

    /** A button field of MenuScreen, e.g. "primaryToggleButton". */
    protected void touchMenuButton(String name) {
        touchButton(Peek.field(game.menuScreen, name));
    }

    /** The text the TextView shows. */
    protected String text(int id) {
        return ((TextView) launcher.findViewById(id)).getText().toString();
    }

    /** A field the game keeps private. */
    protected static Object field(Object owner, String name) {
        return Peek.field(owner, name);
    }

    private void touchButton(Object button) {
        g box = (g) Peek.field(button, "hitBox");
        touch(box.c + box.e / 2, box.d + box.f / 2);
        advance(500);
    }
}
