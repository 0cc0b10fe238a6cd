/*
 * Runnable that disables each of five launcher views that is currently enabled, records that in a
 * matching launcher flag, and then shows the loading indicator on top. RestoreButtonsRunnable
 * reads those flags to re-enable the views.
 */
package com.telrirel.crate.android;

import android.view.View;

class DisableButtonsRunnable implements Runnable{
    AndroidLauncher launcher;

    DisableButtonsRunnable(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Only a view that is enabled now gets disabled and flagged; an already disabled view is
        // skipped and its flag is left as it was.
        if(launcher.gameView.isEnabled()){
            launcher.gameView.setEnabled(false);
            launcher.gameViewDisabled = true;
        }
        if(launcher.creditsView.isEnabled()){
            launcher.creditsView.setEnabled(false);
            launcher.creditsViewDisabled = true;
        }
        if(launcher.statsView.isEnabled()){
            launcher.statsView.setEnabled(false);
            launcher.statsViewDisabled = true;
        }
        if(launcher.settingsView.isEnabled()){
            launcher.settingsView.setEnabled(false);
            launcher.settingsViewDisabled = true;
        }
        if(launcher.modePickerView.isEnabled()){
            launcher.modePickerView.setEnabled(false);
            launcher.modePickerViewDisabled = true;
        }
        launcher.loadingIndicator.setVisibility(View.VISIBLE);
        // bringToFront draws the indicator above the panels.
        launcher.loadingIndicator.bringToFront();
    }
}
