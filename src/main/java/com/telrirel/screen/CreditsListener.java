/*
 * Menu button callback that opens the credits panel through the game's panels object when fired.
 */
package com.telrirel.screen;

import com.telrirel.ui.Listener;

class CreditsListener implements Listener {

    final MenuScreen screen;

    CreditsListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent() {
        screen.game.panels.setCreditsOpen(true);
    }
}
