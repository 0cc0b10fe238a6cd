/*
 * Runnable that makes the game_over_sign_in_button visible and brings it to the front.
 * HideSignInButtonRunnable hides that same button.
 */
package com.telrirel.crate.android;

import android.view.View;
import android.widget.Button;

class ShowSignInButtonRunnable implements Runnable{
    AndroidLauncher launcher;

    ShowSignInButtonRunnable(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void run() {
        Button signInButton = launcher.findViewById(R.id.game_over_sign_in_button);
        signInButton.setVisibility(View.VISIBLE);
        signInButton.bringToFront();
    }
}
