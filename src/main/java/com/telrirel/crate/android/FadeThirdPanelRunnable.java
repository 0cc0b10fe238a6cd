/*
 * Runnable that sets the settings panel's visibility through the launcher, then animates its alpha
 * to 1 or 0 according to the visible flag given at construction.
 */
package com.telrirel.crate.android;

class FadeThirdPanelRunnable implements Runnable{
    AndroidLauncher launcher;
    boolean visible;

    FadeThirdPanelRunnable(AndroidLauncher launcher, boolean visible){
        this.launcher = launcher;
        this.visible = visible;
    }

    @Override
    public void run() {
        // In both branches the visibility setter runs before the fade starts.
        if(visible) {
            launcher.setSettingsVisible(true);
            launcher.settingsView.animate().alpha(1.0f);
        }else{
            launcher.setSettingsVisible(false);
            launcher.settingsView.animate().alpha(0.0f);
        }
    }
}
