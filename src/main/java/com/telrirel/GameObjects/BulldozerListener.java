package com.telrirel.GameObjects;

import com.telrirel.ui.Listener;

/**
 * Opens the stats panel at the bulldozer's shop entry, as the locked shelf's button does for the
 * shelf.
 */
class BulldozerListener implements Listener {
    final ShopPanel shop;

    BulldozerListener(ShopPanel shopPanel) {
        shop = shopPanel;
    }

    @Override
    public void onEvent() {
        shop.game.panels.setStatsOpen(true);
        shop.game.panels.showPanel("bulldozer");
    }
}
