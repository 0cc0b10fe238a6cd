/*
 * Tween callback that snaps the player crate to x 94 on Layout.bottomY, leaving its rotation and
 * landed flag unchanged.
 */
package com.telrirel.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class PlayerSettleListener implements TweenCallback {

    final GameScreen screen;

    PlayerSettleListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        screen.playerCrate.setPosition(94f, Layout.bottomY);
    }
}
