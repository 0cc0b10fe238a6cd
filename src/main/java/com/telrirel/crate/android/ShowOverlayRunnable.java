/*
 * Shows the credits view in front of everything else and disables the game view and the mode
 * spinner while it is up; HideOverlayRunnable reverses each step.
 */
package com.telrirel.crate.android;

import android.view.View;

class ShowOverlayRunnable implements Runnable {
    final AndroidLauncher launcher;

    ShowOverlayRunnable(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.gameView.setEnabled(false);
        launcher.gameModeSpinner.setEnabled(false);
        launcher.creditsView.setVisibility(View.VISIBLE);
        launcher.creditsView.bringToFront();
    }
}
