/*
 * Runnable that shows the mode picker view and raises it above its siblings, or hides it with
 * INVISIBLE, which keeps its layout space, according to the visible flag.
 */
package com.telrirel.crate.android;

import android.view.View;

class SetViewVisibleRunnable implements Runnable{
    AndroidLauncher launcher;
    boolean visible;

    SetViewVisibleRunnable(AndroidLauncher launcher, boolean visible) {
        this.launcher = launcher;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            launcher.modePickerView.setVisibility(View.VISIBLE);
            launcher.modePickerView.bringToFront();
        } else {
            launcher.modePickerView.setVisibility(View.INVISIBLE);
        }
    }
}
