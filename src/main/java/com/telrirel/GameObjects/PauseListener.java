/*
 * Button listener that puts the game into the PAUSE state through game.setState.
 */
package com.telrirel.GameObjects;

import com.telrirel.crate.GameState;
import com.telrirel.ui.Listener;

class PauseListener implements Listener {
    final OptionsPanel panel;

    PauseListener(OptionsPanel opt) {
        panel = opt;
    }

    @Override
    public void onEvent() {
        panel.game.setState(GameState.PAUSE);
	}
}
