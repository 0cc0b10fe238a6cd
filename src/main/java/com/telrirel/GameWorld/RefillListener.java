/*
 * Tween callback that plays the session's first bounce sound for a fresh drop;
 * FallCompleteListener plays the second one when the fall ends.
 */
package com.telrirel.GameWorld;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RefillListener implements TweenCallback{
    final Board world;
    final boolean freshDrop;

    RefillListener(Board world, boolean freshDrop) {
        this.world = world;
        this.freshDrop = freshDrop;
    }

    /**
     * Does nothing unless the listener was built with freshDrop set.
     */
    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (freshDrop) {
            world.session.playBounceOneSound();
        }
    }
}
