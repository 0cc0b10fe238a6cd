/*
 * Shows the news view: it disables the game view and the mode spinner, makes the news view visible
 * and brings it in front of other views.
 */
package com.telrirel.crate.android;

import android.view.View;

class ShowShopPanelRunnable2 implements Runnable {
    final AndroidLauncher launcher;

    ShowShopPanelRunnable2(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.gameView.setEnabled(false);
        launcher.gameModeSpinner.setEnabled(false);
        launcher.newsView.setVisibility(View.VISIBLE);
        launcher.newsView.bringToFront();
    }
}
