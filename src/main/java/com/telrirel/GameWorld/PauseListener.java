package com.telrirel.GameWorld;

import com.telrirel.ui.Listener;

/**
 * Attached to leftButton, which is touchable only while actionResolver.hasActions() is true; it
 * calls showLeaderboards.
 */
class PauseListener implements Listener {
    final GameWorldScreen world;

    PauseListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.game.actionResolver.showLeaderboards();
    }
}
