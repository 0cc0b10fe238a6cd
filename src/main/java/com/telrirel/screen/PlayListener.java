package com.telrirel.screen;

import com.telrirel.crate.GameState;
import com.telrirel.ui.Listener;

class PlayListener implements Listener {

    final MenuScreen screen;

    PlayListener(MenuScreen screen) {
        this.screen = screen;
    }

    /**
     * startGame slides to the game screen before the state changes to RUNNING.
     */
    @Override
    public void onEvent() {
        screen.game.startGame(screen.game.gameScreen);
        screen.game.setState(GameState.RUNNING);
    }
}
