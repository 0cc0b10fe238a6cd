package com.telrirel.GameWorld;

import com.telrirel.ui.Listener;

/**
 * Attached to helpButton; it turns on bomb mode, which swaps in soundToggleButton.
 */
class BombStartListener implements Listener {
    final GameWorldScreen world;

    BombStartListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.player.setBombMode(true);
        com.badlogic.gdx.h.a.a("bomb", "bomb start");
    }
}
