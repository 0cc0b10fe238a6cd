/*
 * Undoes ShowOverlayRunnable: it re-enables the game view and the mode spinner and hides the
 * credits view, which keeps its layout space as INVISIBLE.
 */
package com.telrirel.crate.android;

import android.view.View;

class HideOverlayRunnable implements Runnable {
    final AndroidLauncher launcher;

    HideOverlayRunnable(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.gameView.setEnabled(true);
        launcher.gameModeSpinner.setEnabled(true);
        launcher.creditsView.setVisibility(View.INVISIBLE);
    }
}
