package com.telrirel.crate.android;

import android.widget.TextView;
import com.badlogic.gdx.math.Rectangle;
import java.util.List;

/** A session that touches the main menu's buttons on the game view, where MenuScreen placed them. */
public abstract class MenuSession extends PlayerSession {
    /** MenuScreen's buttons by index: 0 Play, 1 Stats + Store, 2 Credits, 3 Store, 4 News. */
    protected void touchMenuButton(int index) {
        touchButton(((List<?>) field(game.menuScreen, "buttons")).get(index));
    }

    /** A button field of MenuScreen, e.g. "primaryToggleButton". */
    protected void touchMenuButton(String name) {
        touchButton(field(game.menuScreen, name));
    }

    /** The text the TextView shows. */
    protected String text(int id) {
        return ((TextView) launcher.findViewById(id)).getText().toString();
    }

    private void touchButton(Object button) {
        Rectangle box = (Rectangle) field(button, "hitBox");
        touch(box.x + box.width / 2, box.y + box.height / 2);
        advance(500);
    }
}
