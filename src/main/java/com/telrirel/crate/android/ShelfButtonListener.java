/*
 * Click handler that passes the fixed string "shelf" to launcher.showMessage and ignores the
 * clicked view.
 */
package com.telrirel.crate.android;

import android.view.View;

class ShelfButtonListener implements View.OnClickListener {
    final AndroidLauncher launcher;

    ShelfButtonListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        launcher.showMessage("shelf");
    }
}
