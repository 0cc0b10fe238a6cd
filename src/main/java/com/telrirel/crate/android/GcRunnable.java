/*
 * Runnable that tells the game instance to reload its theme, passing false, and then requests
 * garbage collection.
 */
package com.telrirel.crate.android;

import com.telrirel.crate.Game;

class GcRunnable implements Runnable {
    final ItemSelectListener listener;

    GcRunnable(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Game.getInstance().reloadTheme(false);
        System.gc();
    }
}
