/*
 * Runnable that undoes DisableButtonsRunnable: it hides the loading indicator and re-enables only
 * those of the five views whose launcher flag is set.
 */
package com.telrirel.crate.android;

import android.view.View;

class RestoreButtonsRunnable implements Runnable{
    AndroidLauncher launcher;

    RestoreButtonsRunnable(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.loadingIndicator.setVisibility(View.INVISIBLE);
        // The flags are read here but not cleared, so they stay set after this restore.
        if(launcher.gameViewDisabled)
            launcher.gameView.setEnabled(true);
        if(launcher.creditsViewDisabled)
            launcher.creditsView.setEnabled(true);
        if(launcher.statsViewDisabled)
            launcher.statsView.setEnabled(true);
        if(launcher.settingsViewDisabled)
            launcher.settingsView.setEnabled(true);
        if(launcher.modePickerViewDisabled)
            launcher.modePickerView.setEnabled(true);
    }
}
