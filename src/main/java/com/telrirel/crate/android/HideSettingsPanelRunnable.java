/*
 * Undoes ShowSettingsPanelRunnable: it re-enables the game view and the mode spinner, then hides
 * the settings view while keeping its layout space.
 */
package com.telrirel.crate.android;

import android.view.View;

class HideSettingsPanelRunnable implements Runnable {
    final AndroidLauncher launcher;

    HideSettingsPanelRunnable(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.gameView.setEnabled(true);
        launcher.gameModeSpinner.setEnabled(true);
        launcher.settingsView.setVisibility(View.INVISIBLE);
    }
}
