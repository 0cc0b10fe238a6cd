package com.telrirel.GameObjects;

import com.telrirel.ui.Listener;

/**
 * Starts hiding the panel first, then resets game progress through game.progress.
 */
class ResetListener implements Listener {
    final OptionsPanel panel;

    ResetListener(OptionsPanel opt) {
        panel = opt;
    }

    @Override
    public void onEvent() {
        panel.hide();
        panel.game.progress.resetGame();
	}
}
