/*
 * Attached to upButton on the game-over panel; it starts a new game through player.startNewGame().
 */
package com.telrirel.GameWorld;

import com.telrirel.ui.Listener;

class ResumeListener implements Listener {
    final GameWorldScreen world;

    ResumeListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.player.startNewGame();
    }
}
