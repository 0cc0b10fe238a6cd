package com.telrirel.GameWorld;

import com.badlogic.gdx.Gdx;
import com.telrirel.ui.Listener;

/**
 * Attached to bombStopButton; it turns off bomb mode, which shows bombStartButton again.
 */
class BombStopListener implements Listener {
    final GameWorldScreen world;

    BombStopListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.player.setBombMode(false);
        Gdx.app.log("bomb", "bomb stop");
    }
}
