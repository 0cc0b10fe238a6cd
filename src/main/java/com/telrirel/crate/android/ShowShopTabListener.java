/*
 * Click handler that switches to the shop tab by hiding the stat tab holder and showing the shop
 * tab holder; ShowStatTabListener does the reverse.
 */
package com.telrirel.crate.android;

import android.view.View;

class ShowShopTabListener implements View.OnClickListener {
    final AndroidLauncher launcher;

    ShowShopTabListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    public void onClick(View v) {
        launcher.findViewById(R.id.statTabHolder).setVisibility(View.INVISIBLE);
        launcher.findViewById(R.id.shopTabHolder).setVisibility(View.VISIBLE);
    }
}
