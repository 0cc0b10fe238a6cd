package com.telrirel.GameWorld;

import com.telrirel.ui.Listener;

/**
 * Attached to twitterButton; it shares the trimmed score text tagged "Twitter".
 */
class TwitterListener implements Listener {
    final GameWorldScreen world;

    TwitterListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.game.actionResolver.share(GameStats.getScoreText().trim(), "Twitter");
    }
}
