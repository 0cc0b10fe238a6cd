/*
 * Callback for the menu's secondary panels button; each firing calls toggleStore on the game's
 * panels object.
 */
package com.telrirel.screen;

import com.telrirel.ui.Listener;

class SecondaryToggleListener implements Listener {

    final MenuScreen screen;

    SecondaryToggleListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent() {
        screen.game.panels.toggleStore();
    }
}
