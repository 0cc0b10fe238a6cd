/*
 * Tween callback that clears playerCrateLanded, then puts the player crate back at x 94 on
 * Layout.bottomY with zero rotation, so the crate ends upright in its rest spot.
 */
package com.telrirel.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class PlayerDropTween implements TweenCallback {

    final GameScreen screen;

    PlayerDropTween(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        screen.playerCrateLanded = false;
        screen.playerCrate.setPosition(94f, Layout.bottomY);
        screen.playerCrate.getSprite().setRotation(0f);
    }
}
