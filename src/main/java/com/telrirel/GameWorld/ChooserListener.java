package com.telrirel.GameWorld;

import com.telrirel.ui.Listener;

/**
 * Attached to shareButton; it shares the trimmed score text tagged "chooser".
 */
class ChooserListener implements Listener {
    final GameWorldScreen world;

    ChooserListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.game.actionResolver.share(GameStats.getScoreText().trim(), "chooser");
    }
}
