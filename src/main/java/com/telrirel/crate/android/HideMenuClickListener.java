/*
 * View click handler that plays the click sound, then hides the launcher's menu through
 * setMenuVisible(false).
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.crate.Game;

class HideMenuClickListener implements View.OnClickListener {
    AndroidLauncher launcher;

    HideMenuClickListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        Game.playClickSound();
        launcher.setMenuVisible(false);
    }
}
