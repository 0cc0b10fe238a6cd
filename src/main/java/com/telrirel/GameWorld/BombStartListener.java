package com.telrirel.GameWorld;

import com.badlogic.gdx.Gdx;
import com.telrirel.ui.Listener;

/**
 * Attached to bombStartButton; it turns on bomb mode, which swaps in bombStopButton.
 */
class BombStartListener implements Listener {
    final GameWorldScreen world;

    BombStartListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.player.setBombMode(true);
        Gdx.app.log("bomb", "bomb start");
    }
}
