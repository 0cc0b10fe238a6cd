/*
 * View click handler that plays the click sound, then starts the launcher's purchaseBulldozer
 * flow.
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.crate.Game;

class OpenSettingsClickListener implements View.OnClickListener{
    AndroidLauncher launcher;

    OpenSettingsClickListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        Game.playClickSound();
        launcher.purchaseBulldozer();
    }
}
