package com.telrirel.screen;

import com.badlogic.gdx.graphics.Color;
import com.telrirel.board.SaveData;
import com.telrirel.crate.Game;
import com.telrirel.ui.Listener;

class MusicToggleListener implements Listener {

    final MenuScreen screen;

    MusicToggleListener(MenuScreen screen) {
        this.screen = screen;
    }

    /**
     * The new value is the inverse of the game screen's music flag. It is written both to the
     * SaveData class and to the game screen, which plays or pauses the menu music.
     */
    @Override
    public void onEvent() {
        boolean isOn = !screen.game.gameScreen.isMusicOn();
        SaveData.setMusicOn(isOn);
        screen.game.gameScreen.setMusicPlaying(isOn);
        if (isOn) {
            screen.musicButton.setColor(Color.valueOf(Game.COLOR_ON));
        } else {
            screen.musicButton.setColor(Color.valueOf(Game.COLOR_DIM));
        }
    }
}
