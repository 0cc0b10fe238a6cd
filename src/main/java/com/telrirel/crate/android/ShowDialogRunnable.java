/*
 * Runnable that shows the message through the launcher's one shared toast. It cancels any toast
 * still showing first, so the new text replaces the old.
 */
package com.telrirel.crate.android;

class ShowDialogRunnable implements Runnable{
    AndroidLauncher launcher;
    CharSequence message;

    ShowDialogRunnable(AndroidLauncher launcher, CharSequence message){
        this.launcher = launcher;
        this.message = message;
    }

    @Override
    public void run() {
        launcher.toast.cancel();
        launcher.toast.setText(message);
        launcher.toast.show();
    }
}
