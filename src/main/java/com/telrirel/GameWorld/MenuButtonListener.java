package com.telrirel.GameWorld;

import com.telrirel.crate.GameState;
import com.telrirel.ui.Listener;

/**
 * Attached to exitButton during play; it switches to the main screen, then sets MENU.
 */
class MenuButtonListener implements Listener {
    final GameWorldScreen world;

    MenuButtonListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.game.setScreen(world.game.menuScreen);
        world.game.setState(GameState.MENU);
    }
}
