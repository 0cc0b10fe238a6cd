/*
 * Click handler that passes the fixed string "bomb" to launcher.showMessage and ignores the
 * clicked view.
 */
package com.telrirel.crate.android;

import android.view.View;

class BombButtonListener implements View.OnClickListener {
    final AndroidLauncher launcher;

    BombButtonListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        launcher.showMessage("bomb");
    }
}
