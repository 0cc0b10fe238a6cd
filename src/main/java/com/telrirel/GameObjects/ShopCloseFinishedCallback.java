/*
 * Tween callback ending a shop fade-out: clears animating and touchedOutside; shown was already
 * cleared by hide.
 */
package com.telrirel.GameObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ShopCloseFinishedCallback implements TweenCallback {
    final ShopPanel shop;

    ShopCloseFinishedCallback(ShopPanel panel) {
        shop = panel;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        shop.animating = false;

        shop.touchedOutside = false;
    }

}
