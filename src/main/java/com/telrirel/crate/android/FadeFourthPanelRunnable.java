/*
 * Runnable that sets the news panel's visibility through the launcher, then animates its alpha to
 * 1 or 0 according to the visible flag given at construction.
 */
package com.telrirel.crate.android;

class FadeFourthPanelRunnable implements Runnable{
    AndroidLauncher launcher;
    boolean visible;

    FadeFourthPanelRunnable(AndroidLauncher launcher, boolean visible){
        this.launcher = launcher;
        this.visible = visible;
    }

    @Override
    public void run() {
        // In both branches the visibility setter runs before the fade starts.
        if(visible) {
            launcher.setNewsVisible(true);
            launcher.newsView.animate().alpha(1.0f);
        }else{
            launcher.setNewsVisible(false);
            launcher.newsView.animate().alpha(0.0f);
        }
    }
}
