/*
 * Runnable that re-enables the game view and mode spinner, hides the stats panel, and has the Game
 * instance refresh its unlocks. It undoes the disabling that StatsRefreshRunnable does.
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.crate.Game;

class GameResetRunnable implements Runnable{
    AndroidLauncher launcher;

    GameResetRunnable(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.gameView.setEnabled(true);
        launcher.gameModeSpinner.setEnabled(true);
        launcher.statsView.setVisibility(View.INVISIBLE);
        Game.getInstance().refreshUnlocks();
    }
}
