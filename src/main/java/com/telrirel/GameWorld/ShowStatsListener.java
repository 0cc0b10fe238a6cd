package com.telrirel.GameWorld;

import com.telrirel.ui.Listener;

/**
 * Attached to bombButton, which is touchable only while canDragCrate(); it drops the held crate.
 */
class ShowStatsListener implements Listener {
    final GameWorldScreen world;

    ShowStatsListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.player.dropHeldCrate();
    }
}
