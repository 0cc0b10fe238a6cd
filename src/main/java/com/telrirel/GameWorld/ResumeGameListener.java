package com.telrirel.GameWorld;

import com.telrirel.ui.Listener;

/**
 * Attached to rightButton, which is touchable only while actionResolver.hasActions() is true; it
 * calls showAchievements.
 */
class ResumeGameListener implements Listener {
    final GameWorldScreen world;

    ResumeGameListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.game.actionResolver.showAchievements();
    }
}
