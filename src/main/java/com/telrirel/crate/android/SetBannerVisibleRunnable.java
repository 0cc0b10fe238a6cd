/*
 * Runnable that shows or hides the ad view. Its enabled state follows visible; a shown view is
 * brought to the front, and a hidden one uses GONE, so it takes no layout space.
 */
package com.telrirel.crate.android;

import android.view.View;

class SetBannerVisibleRunnable implements Runnable{
    AndroidLauncher launcher;
    boolean visible;

    SetBannerVisibleRunnable(AndroidLauncher launcher, boolean visible){
        this.launcher = launcher;
        this.visible = visible;
    }

    @Override
    public void run() {
        launcher.adView.setEnabled(visible);
        if(visible) {
            launcher.adView.setVisibility(View.VISIBLE);
            launcher.adView.bringToFront();
        }else{
            launcher.adView.setVisibility(View.GONE);
        }
    }
}
