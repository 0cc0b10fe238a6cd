/*
 * Runnable that hides the game_over_sign_in_button with INVISIBLE, which, unlike GONE, keeps its
 * layout space.
 */
package com.telrirel.crate.android;

import android.view.View;

class HideSignInButtonRunnable implements Runnable{
    AndroidLauncher launcher;

    HideSignInButtonRunnable(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher
                .findViewById(R.id.game_over_sign_in_button).setVisibility(View.INVISIBLE);
    }
}
