/*
 * View click handler that plays the click sound, then asks the launcher to start a game.
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.crate.Game;

class StartGameClickListener implements View.OnClickListener {
    AndroidLauncher launcher;

    StartGameClickListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        Game.playClickSound();
        launcher.startGame();
    }
}
