package com.telrirel.crate.android;

import android.view.View;

class RestoreButtonsRunnable implements Runnable{
    AndroidLauncher launcher;

    RestoreButtonsRunnable(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Only reads the flags set by DisableButtonsRunnable and leaves them set. The indicator is
        // hidden before any panel is re-enabled.
        launcher.loadingIndicator.setVisibility(View.INVISIBLE);
        if(launcher.modeSelected)
            launcher.gameView.setEnabled(true);
        if(launcher.themeChanged)
            launcher.creditsView.setEnabled(true);
        if(launcher.saveLoaded)
            launcher.statsView.setEnabled(true);
        if(launcher.leaderboardOpen)
            launcher.settingsView.setEnabled(true);
        if(launcher.gameStarted)
            launcher.modePickerView.setEnabled(true);
    }
}
