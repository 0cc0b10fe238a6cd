package com.telrirel.GameWorld;

import com.telrirel.ui.Listener;

/**
 * Attached to warehouseButton while the mode has a warehouse; it sets warehouse active to the
 * opposite of its visibility.
 */
class ToggleSoundListener implements Listener {
    final GameWorldScreen world;

    ToggleSoundListener(GameWorldScreen world) {
        this.world = world;
    }

    @Override
    public void onEvent() {
        world.player.setWarehouseActive(!world.player.isWarehouseVisible());
    }
}
