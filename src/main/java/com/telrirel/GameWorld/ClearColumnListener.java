/*
 * Tween callback that, once its tween fires, stops the board's flashing and credits the board's
 * session with the bomb count fixed when the listener was built.
 */
package com.telrirel.GameWorld;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ClearColumnListener implements TweenCallback {
    final Board world;
    final int bombCount;

    ClearColumnListener(Board world, int bombCount) {
        this.world = world;
        this.bombCount = bombCount;
    }

    /**
     * flashing is cleared before the session is given the bomb.
     */
    @Override
    public void onEvent(int type, BaseTween<?> source) {
        world.flashing = false;
        world.session.addBombs(bombCount);
    }
}
