package com.telrirel.GameObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Ends the show() chain. shown stays as show() set it.
 */
class ShopOpenFinishedCallback implements TweenCallback {
    final ShopPanel shop;

    ShopOpenFinishedCallback(ShopPanel panel) {
        shop = panel;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        shop.animating = false;
        shop.touchedOutside = false;
    }

}
