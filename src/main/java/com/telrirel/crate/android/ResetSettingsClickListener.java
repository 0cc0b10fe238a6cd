/*
 * Dialog button handler that plays the click sound, clears the stored save through
 * SaveData.resetSave, and then shows a short toast confirming that the reset is complete. The
 * toast is built from the launcher's application context.
 */
package com.telrirel.crate.android;

import android.content.DialogInterface;
import android.widget.Toast;

import com.telrirel.crate.Game;
import com.telrirel.board.SaveData;

class ResetSettingsClickListener implements DialogInterface.OnClickListener{
    AndroidLauncher launcher;

    ResetSettingsClickListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Game.playClickSound();
        SaveData.resetSave();
        Toast.makeText(launcher.getApplicationContext(),
                R.string.settings_reset_complete, Toast.LENGTH_SHORT)
                .show();
    }
}
