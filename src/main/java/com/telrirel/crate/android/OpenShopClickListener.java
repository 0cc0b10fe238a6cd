/*
 * View click handler that plays the click sound, then starts the launcher's purchaseStorageShelf
 * flow.
 */
package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.crate.Game;

class OpenShopClickListener implements View.OnClickListener {
    AndroidLauncher launcher;

    OpenShopClickListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        Game.playClickSound();
        launcher.purchaseStorageShelf();
    }
}
