package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.Color;
import com.telrirel.board.SaveData;
import com.telrirel.crate.Game;
import com.telrirel.ui.Listener;

/**
 * Flips music in SaveData and on the game screen, which plays or pauses it, then recolours the
 * button.
 */
class MusicToggleListener implements Listener {
    final OptionsPanel panel;

    MusicToggleListener(OptionsPanel opt) {
        panel = opt;
    }

    @Override
    public void onEvent() {
        boolean newStatus = !panel.game.gameScreen.isMusicOn();
        SaveData.setMusicOn(newStatus);
        panel.game.gameScreen.setMusicPlaying(newStatus);
			if(newStatus){
            panel.musicButton.setColor(Color.valueOf(Game.activeColor));

			}
			else{
            panel.musicButton.setColor(Color.valueOf(Game.inactiveColor));
		}

	}
}
