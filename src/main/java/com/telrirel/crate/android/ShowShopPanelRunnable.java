/*
 * Switches the visible tab from stats to shop by hiding the stat tab holder and showing the shop
 * tab holder, the same as ShowShopTabListener.
 */
package com.telrirel.crate.android;

import android.view.View;

class ShowShopPanelRunnable implements Runnable {
    final AndroidLauncher launcher;

    ShowShopPanelRunnable(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.findViewById(R.id.statTabHolder).setVisibility(View.INVISIBLE);
        launcher.findViewById(R.id.shopTabHolder).setVisibility(View.VISIBLE);
    }
}
