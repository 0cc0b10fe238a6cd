package com.telrirel.GameWorld;

import com.telrirel.ui.Listener;

/**
 * Attached to playButton; it flips the crate bar between shown and hidden on each press.
 */
class ToggleHelpListener implements Listener {
    final GameWorldScreen world;

    ToggleHelpListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        if (world.crateBar.isShown()) {
            world.crateBar.hide();
        } else {
            world.crateBar.show();
        }
    }
}
