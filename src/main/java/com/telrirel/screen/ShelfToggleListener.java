/*
 * Game-screen callback that opens the stats panels, then asks them to show the panel named shelf.
 */
package com.telrirel.screen;

import com.telrirel.ui.Listener;

class ShelfToggleListener implements Listener {

    final GameScreen screen;

    ShelfToggleListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent() {
        screen.game.panels.setStatsOpen(true);
        screen.game.panels.showPanel("shelf");
    }
}
