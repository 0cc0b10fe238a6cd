package com.telrirel.GameObjects;

import com.telrirel.ui.Listener;

/**
 * Starts hiding the panel first, then starts a new game on the game screen.
 */
class ResetListener implements Listener {
    final OptionsPanel panel;

    ResetListener(OptionsPanel opt) {
        panel = opt;
    }

    @Override
    public void onEvent() {
        panel.hide();
        panel.game.gameScreen.startNewGame();
	}
}
