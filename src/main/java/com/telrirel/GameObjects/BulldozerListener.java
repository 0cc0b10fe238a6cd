package com.telrirel.GameObjects;

import com.telrirel.ui.Listener;

/**
 * Plays the "bulldozer" sound. setLoop(true) comes first so the setting is in place before
 * playback starts.
 */
class BulldozerListener implements Listener {
    final ShopPanel shop;

    BulldozerListener(ShopPanel shopPanel) {
        shop = shopPanel;
    }

    @Override
    public void onEvent() {
        shop.game.audio.setLoop(true);
        shop.game.audio.playSound("bulldozer");
    }
}
