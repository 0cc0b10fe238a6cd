/*
 * Checkbox listener that plays the click sound and saves whether the tutorial should run at start.
 * It can also fire from ShowSettingsPanelRunnable's setChecked when the stored value differs from
 * the box.
 */
package com.telrirel.crate.android;

import android.widget.CompoundButton;

import com.telrirel.board.SaveData;
import com.telrirel.crate.Game;

class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AndroidLauncher launcher;

    SettingCheckedListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Game.playClickSound();
        SaveData.setStartTutorial(isChecked);
    }
}
