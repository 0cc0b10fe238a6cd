package com.telrirel.GameObjects;

import a.a.a_2;
import a.a.m;

/**
 * Ends the hide() chain. The counts and slot sizes are left unchanged.
 */
class ShopCloseFinishedCallback implements m {
    final ShopPanel shop;

    ShopCloseFinishedCallback(ShopPanel panel) {
        shop = panel;
    }

    @Override
    public void a(int i, a_2<?> aAnim) {
        shop.animating = false;

        shop.touchedOutside = false;
    }

}
