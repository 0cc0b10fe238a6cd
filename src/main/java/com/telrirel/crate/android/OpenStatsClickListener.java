/*
 * View click handler that plays the click sound, then starts the launcher's purchaseOvernightBombs
 * flow.
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.crate.Game;

class OpenStatsClickListener implements View.OnClickListener {
    AndroidLauncher launcher;

    OpenStatsClickListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        Game.playClickSound();
        launcher.purchaseOvernightBombs();
    }
}
