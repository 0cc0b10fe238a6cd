/*
 * Attached to menuButton, which is touchable only while paused; it sets the state to RUNNING
 * without changing screen.
 */
package com.telrirel.GameWorld;

import com.telrirel.crate.GameState;
import com.telrirel.ui.Listener;

class PlayListener implements Listener {
    final GameWorldScreen world;

    PlayListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.game.setState(GameState.RUNNING);
    }
}
