/*
 * Attached to downButton on the game-over panel; it switches to game.menuScreen and then sets the
 * state to MENU.
 */
package com.telrirel.GameWorld;

import com.telrirel.crate.GameState;
import com.telrirel.ui.Listener;

class MenuListener implements Listener {
    final GameWorldScreen world;

    MenuListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.game.setScreen(world.game.menuScreen);
        world.game.setState(GameState.MENU);
    }
}
