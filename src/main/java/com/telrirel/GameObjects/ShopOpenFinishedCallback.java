package com.telrirel.GameObjects;

import a.a.a_2;
import a.a.m;

/**
 * Ends the show() chain. opening stays as show() set it.
 */
class ShopOpenFinishedCallback implements m {
    final ShopPanel shop;

    ShopOpenFinishedCallback(ShopPanel panel) {
        shop = panel;
    }

    @Override
    public void a(int i, a_2<?> aAnim) {
        shop.animating = false;
        shop.touchedOutside = false;
    }

}
