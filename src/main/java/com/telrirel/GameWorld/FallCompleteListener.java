package com.telrirel.GameWorld;

import com.telrirel.GameObjects.Crate;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class FallCompleteListener implements TweenCallback{
    final Board world;
    final boolean freshDrop;
    final Crate crate;

    FallCompleteListener(Board world, boolean freshDrop, Crate crate){
        this.world = world;
        this.freshDrop = freshDrop;
        this.crate = crate;
    }

    /**
     * Runs when the fall completes; the second bounce sounds before the crate stops counting as
     * falling.
     */
    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (freshDrop) {
            world.session.playBounceTwoSound();
        }
        crate.falling = false;
    }
}
