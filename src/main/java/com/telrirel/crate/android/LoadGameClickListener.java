package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.crate.Game;
import com.telrirel.board.SaveData;

class LoadGameClickListener implements View.OnClickListener {
    AndroidLauncher launcher;
    String saveName;
    boolean settingsShown;

    LoadGameClickListener(AndroidLauncher launcher, String saveName, boolean settingsShown){
        this.launcher = launcher;
        this.saveName = saveName;
        this.settingsShown = settingsShown;
    }

    @Override
    public void onClick(View v) {
        Game.playClickSound();

        // The cloud save is deleted and the local one uploaded before all the refresh calls below.
        launcher.gameHelper.deleteSnapshot(saveName);
        SaveData.uploadSave();

        launcher.savePickerView.setVisibility(View.INVISIBLE);
        launcher.settingsView.setFilterTouchesWhenObscured(false);
        launcher.gameView.setFilterTouchesWhenObscured(false);
        // Touch filtering is cleared either way. With settingsShown the settings panel returns;
        // otherwise play is re-enabled.
        if(settingsShown) {
            launcher.settingsView.setVisibility(View.VISIBLE);
        }else{
            launcher.gameView.setEnabled(true);
        }
        launcher.unlockDemolitionsAchievements();
        launcher.updateSaveState();
        launcher.updateSettingsUi();
        launcher.refreshLeaderboard();
    }
}
