/*
 * Click handler that plays the click sound, hides the sign-in prompt, saves auto sign-in as off,
 * and then signs out through the launcher's gameHelper.
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.board.SaveData;
import com.telrirel.crate.Game;

class ResetClickListener implements View.OnClickListener {
    final AndroidLauncher launcher;

    ResetClickListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        Game.playClickSound();
        launcher.hideSignInPrompt();
        SaveData.setAutoSignIn(false);
        launcher.gameHelper.signOut();
    }
}
