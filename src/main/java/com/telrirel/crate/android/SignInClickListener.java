/*
 * Dialog button handler that calls launcher.signIn whatever button index it gets, and plays no
 * click sound.
 */
package com.telrirel.crate.android;

import android.content.DialogInterface;

class SignInClickListener implements DialogInterface.OnClickListener{
    AndroidLauncher launcher;

    SignInClickListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        launcher.signIn();
    }
}
