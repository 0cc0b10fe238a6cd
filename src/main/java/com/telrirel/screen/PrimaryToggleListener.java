/*
 * Callback for the menu's primary panels button; each firing calls toggleSettings on the game's
 * panels object.
 */
package com.telrirel.screen;

import com.telrirel.ui.Listener;

class PrimaryToggleListener implements Listener {

    final MenuScreen screen;

    PrimaryToggleListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent() {
        screen.game.panels.toggleSettings();
    }
}
