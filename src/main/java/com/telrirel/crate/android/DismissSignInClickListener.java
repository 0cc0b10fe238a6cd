/*
 * View click handler that plays the click sound, then hides the sign-in panel through
 * launcher.setSignInVisible(false).
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.crate.Game;

class DismissSignInClickListener implements View.OnClickListener{
    AndroidLauncher launcher;

    DismissSignInClickListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        Game.playClickSound();
        launcher.setSignInVisible(false);
    }
}
