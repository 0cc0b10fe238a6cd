package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.Color;
import com.telrirel.board.SaveData;
import com.telrirel.crate.Game;
import com.telrirel.ui.Listener;

/**
 * Flips music in SaveData and game.progress. Only enabling calls playMusic; disabling just
 * recolours the button.
 */
class MusicToggleListener implements Listener {
    final OptionsPanel panel;

    MusicToggleListener(OptionsPanel opt) {
        panel = opt;
    }

    @Override
    public void onEvent() {
        boolean newStatus = !panel.game.progress.isMusicOn();
        SaveData.setMusicOn(newStatus);
        panel.game.progress.setMusicOn(newStatus);
			if(newStatus){
            panel.musicButton.setColor(Color.a(Game.activeColor));
            panel.game.progress.playMusic();

			}
			else{
            panel.musicButton.setColor(Color.a(Game.inactiveColor));
		}

	}
}
