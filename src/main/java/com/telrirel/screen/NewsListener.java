/*
 * Callback for the menu's News button; firing it opens the news panel through game.panels.
 */
package com.telrirel.screen;

import com.telrirel.ui.Listener;

class NewsListener implements Listener {

    final MenuScreen screen;

    NewsListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent() {
        screen.game.panels.setNewsOpen(true);
    }
}
