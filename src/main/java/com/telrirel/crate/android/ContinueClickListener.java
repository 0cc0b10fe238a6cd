/*
 * Click handler that plays the click sound, hides the sign-in prompt, saves auto sign-in as on,
 * and only then asks the launcher to sign in.
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.board.SaveData;
import com.telrirel.crate.Game;

class ContinueClickListener implements View.OnClickListener {
    final AndroidLauncher launcher;

    ContinueClickListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        Game.playClickSound();
        launcher.hideSignInPrompt();
        SaveData.setAutoSignIn(true);
        launcher.signIn();
    } 
}
