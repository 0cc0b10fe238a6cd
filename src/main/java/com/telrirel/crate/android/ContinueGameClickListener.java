/*
 * Handles a click in the save picker by restoring the named save with the items and timestamp
 * captured at construction, then closing the picker. The user returns to the settings panel or to
 * play. The launcher then re-checks demolitions achievements, save state, the settings UI and the
 * leaderboard.
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.crate.Game;
import com.telrirel.board.SaveData;

import java.util.ArrayList;

class ContinueGameClickListener implements View.OnClickListener {
    AndroidLauncher launcher;
    String saveName;
    ArrayList items;
    long timestamp;
    boolean settingsShown;

    ContinueGameClickListener(AndroidLauncher launcher, String saveName, ArrayList items, long timestamp, boolean settingsShown){
        this.launcher = launcher;
        this.saveName = saveName;
        this.items = items;
        this.timestamp = timestamp;
        this.settingsShown = settingsShown;
    }

    @Override
    public void onClick(View v) {
        Game.playClickSound();

        // The restore runs before every launcher refresh below, so those calls read the restored
        // data.
        SaveData.restoreSave(saveName, items, timestamp);

        // Touch filtering is cleared on both views whichever branch runs next.
        launcher.settingsView.setFilterTouchesWhenObscured(false);
        launcher.gameView.setFilterTouchesWhenObscured(false);
        launcher.savePickerView.setVisibility(View.INVISIBLE);
        // settingsShown, fixed at construction, picks the return point: the settings panel is
        // shown again, or else the game view is re-enabled.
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
