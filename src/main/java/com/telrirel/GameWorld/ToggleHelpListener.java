package com.telrirel.GameWorld;

import com.telrirel.ui.Listener;

/**
 * Attached to optionsButton; it flips the options panel between shown and hidden on each press.
 */
class ToggleHelpListener implements Listener {
    final GameWorldScreen world;

    ToggleHelpListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        if (world.optionsPanel.isShown()) {
            world.optionsPanel.hide();
        } else {
            world.optionsPanel.show();
        }
    }
}
