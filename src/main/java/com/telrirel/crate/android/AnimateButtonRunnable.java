/*
 * Runnable that feeds the launcher, its toolTipView, the target button and the side value into one
 * chained series of calls on a new a_2 object, ending in a final a() call; it does nothing else.
 */
package com.telrirel.crate.android;

import android.graphics.Color;
import android.widget.ImageButton;

import com.a.a.a_2;

class AnimateButtonRunnable implements Runnable {
    final AndroidLauncher launcher;
    final ImageButton button;
    final int side;

    AnimateButtonRunnable(AndroidLauncher launcher, ImageButton button, int side) {
        this.launcher = launcher;
        this.button = button;
        this.side = side;
    }

    @Override
    public void run() {
        new a_2(launcher).a(launcher.toolTipView).c(Color.parseColor("#272727")).b(button).
                a(side).a(30, 0.3f, 1.0f).a(0, 500, new float[]{-50.0f, 800.0f}).
                b(200, 1.0f, 0.0f).b(true).a(true).a(24, 24).a();
    }
}
