/*
 * View click handler that plays the click sound, then hides the launcher's dialog panel by calling
 * setDialogVisible(false).
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.crate.Game;

class CloseDialogClickListener implements View.OnClickListener {
    AndroidLauncher launcher;

    CloseDialogClickListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
                            /* Close Dialog */
        Game.playClickSound();
        launcher.setDialogVisible(false);
    }
}
