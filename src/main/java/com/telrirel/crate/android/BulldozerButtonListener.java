/*
 * Click handler that passes the fixed string "bulldozer" to launcher.showMessage and ignores the
 * clicked view.
 */
package com.telrirel.crate.android;

import android.view.View;

class BulldozerButtonListener implements View.OnClickListener {
    final AndroidLauncher launcher;

    BulldozerButtonListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        launcher.showMessage("bulldozer");
    }
}
