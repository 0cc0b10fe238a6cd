/*
 * Runnable that sets the stats panel's visibility through the launcher, then animates its alpha to
 * 1 or 0 according to the visible flag given at construction.
 */
package com.telrirel.crate.android;

class FadeSecondPanelRunnable implements Runnable{
    AndroidLauncher launcher;
    boolean visible;

    FadeSecondPanelRunnable(AndroidLauncher launcher, boolean visible){
        this.launcher = launcher;
        this.visible = visible;
    }

    @Override
    public void run() {
        // In both branches the visibility setter runs before the fade starts.
        if(visible) {
            launcher.setStatsVisible(true);
            launcher.statsView.animate().alpha(1.0f);
        }else{
            launcher.setStatsVisible(false);
            launcher.statsView.animate().alpha(0.0f);
        }
    }
}
