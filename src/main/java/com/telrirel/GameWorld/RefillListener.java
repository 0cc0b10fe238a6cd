package com.telrirel.GameWorld;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RefillListener implements TweenCallback{
    final Board world;
    final boolean refill;

    RefillListener(Board world, boolean refill) {
        this.world = world;
        this.refill = refill;
    }

    /**
     * Does nothing unless the listener was built with refill set.
     */
    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (refill) {
            world.session.playBounceOneSound();
        }
    }
}
