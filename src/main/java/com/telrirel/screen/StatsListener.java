/*
 * Callback for the menu's Stats + Store button; firing it opens the stats panel through
 * game.panels.
 */
package com.telrirel.screen;

import com.telrirel.ui.Listener;

class StatsListener implements Listener {

    final MenuScreen screen;

    StatsListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent() {
        screen.game.panels.setStatsOpen(true);
    }
}
