/*
 * Dialog button handler whose onClick only plays the shared click sound through
 * Game.playClickSound and changes no state itself.
 */
package com.telrirel.crate.android;

import android.content.DialogInterface;

import com.telrirel.crate.Game;

class CancelResetClickListener implements DialogInterface.OnClickListener {
     AndroidLauncher launcher;

     CancelResetClickListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Game.playClickSound();
    }
}
