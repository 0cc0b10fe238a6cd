/*
 * Callback for the menu's small Store button; firing it opens the store panel through game.panels.
 */
package com.telrirel.screen;

import com.telrirel.ui.Listener;

class StoreListener implements Listener {

    final MenuScreen screen;

    StoreListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent() {
        screen.game.panels.setStoreOpen(true);
    }
}
