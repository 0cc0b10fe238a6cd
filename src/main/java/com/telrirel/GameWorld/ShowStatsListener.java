package com.telrirel.GameWorld;

import com.telrirel.ui.Listener;

/**
 * Attached to undoButton, which is touchable only while canUndo(); it takes back the last drop.
 */
class ShowStatsListener implements Listener {
    final GameWorldScreen world;

    ShowStatsListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.player.undoLastDrop();
    }
}
