/*
 * Opens the settings panel: it loads the saved tutorial flag into the checkbox, disables the game
 * view and the mode spinner, then shows the panel and brings it to the front.
 * HideSettingsPanelRunnable undoes the last three steps.
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.board.SaveData;

class ShowSettingsPanelRunnable implements Runnable {
    final AndroidLauncher launcher;

    ShowSettingsPanelRunnable(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.tutorialCheckBox.setChecked(SaveData.isStartTutorial());
        launcher.gameView.setEnabled(false);
        launcher.gameModeSpinner.setEnabled(false);
        launcher.settingsView.setVisibility(View.VISIBLE);
        launcher.settingsView.bringToFront();
    }
}
