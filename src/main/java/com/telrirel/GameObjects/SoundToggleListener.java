package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.Color;
import com.telrirel.board.SaveData;
import com.telrirel.crate.Game;
import com.telrirel.ui.Listener;

/**
 * Writes the flipped value to SaveData and to game.gameScreen, keeping them in agreement. It then
 * recolours the button to match.
 */
class SoundToggleListener implements Listener {
    final OptionsPanel panel;

    SoundToggleListener(OptionsPanel opt) {
        panel = opt;
    }

    @Override
    public void onEvent() {
        boolean newStatus = !panel.game.gameScreen.isSoundOn();
		       SaveData.setSoundOn(newStatus);
        panel.game.gameScreen.setSoundOn(newStatus);
        if (newStatus)
            panel.soundButton.setColor(Color.valueOf(Game.activeColor));
		else
            panel.soundButton.setColor(Color.valueOf(Game.inactiveColor));

	}
}
