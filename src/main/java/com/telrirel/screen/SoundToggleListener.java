package com.telrirel.screen;

import com.badlogic.gdx.graphics.Color;
import com.telrirel.board.SaveData;
import com.telrirel.crate.Game;
import com.telrirel.ui.Listener;

class SoundToggleListener implements Listener {

    final MenuScreen screen;

    SoundToggleListener(MenuScreen screen) {
        this.screen = screen;
    }

    /**
     * The new value is the inverse of the game screen's sound flag. It is written both to the
     * SaveData class and to the game screen.
     */
    @Override
    public void onEvent() {
        boolean isOn = !screen.game.gameScreen.isSoundOn();
        SaveData.setSoundOn(isOn);
        screen.game.gameScreen.setSoundOn(isOn);
        if (isOn) {
            screen.soundButton.setColor(Color.valueOf(Game.COLOR_ON));
        } else {
            screen.soundButton.setColor(Color.valueOf(Game.COLOR_DIM));
        }
    }
}
