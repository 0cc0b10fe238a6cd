package com.telrirel.screen;

import com.telrirel.board.SaveData;
import com.telrirel.crate.Game;
import com.telrirel.ui.Listener;

class MusicToggleListener implements Listener {

    final MenuScreen screen;

    MusicToggleListener(MenuScreen screen) {
        this.screen = screen;
    }

    /**
     * The new value is the inverse of isStartTutorial. It is written both to the SaveData class
     * and to the game's instance.
     */
    @Override
    public void onEvent() {
        boolean isOn = !screen.game.saveData.isStartTutorial();
        SaveData.setMusicOn(isOn);
        screen.game.saveData.setMusicOn(isOn);
        if (isOn) {
            screen.musicButton.setColor(com.badlogic.gdx.graphics.b.a(Game.COLOR_ON));
        } else {
            screen.musicButton.setColor(com.badlogic.gdx.graphics.b.a(Game.COLOR_DIM));
        }
    }
}
