/*
 * Click handler that plays the click sound and then calls launcher.setPaused(false); the clicked
 * view is not used.
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.crate.Game;

class DisableFeatureListener implements View.OnClickListener {
    final AndroidLauncher launcher;

    DisableFeatureListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        Game.playClickSound();
        launcher.setPaused(false);
    }
}
