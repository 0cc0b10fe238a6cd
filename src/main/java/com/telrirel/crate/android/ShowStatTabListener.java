/*
 * Click handler that switches to the stats tab by hiding the shop tab holder and showing the stat
 * tab holder; ShowShopTabListener does the reverse.
 */
package com.telrirel.crate.android;

import android.view.View;

class ShowStatTabListener implements View.OnClickListener {
    final AndroidLauncher launcher;

    ShowStatTabListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    public void onClick(View v) {
        launcher.findViewById(R.id.shopTabHolder).setVisibility(View.INVISIBLE);
        launcher.findViewById(R.id.statTabHolder).setVisibility(View.VISIBLE);
    }
}
