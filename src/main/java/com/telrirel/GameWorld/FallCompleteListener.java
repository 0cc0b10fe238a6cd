package com.telrirel.GameWorld;

import com.telrirel.GameObjects.Crate;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class FallCompleteListener implements TweenCallback{
    final Board world;
    final boolean checkGameOver;
    final Crate crate;

    FallCompleteListener(Board world, boolean checkGameOver, Crate crate){
        this.world = world;
        this.checkGameOver = checkGameOver;
        this.crate = crate;
    }

    /**
     * Runs when the fall completes; the second bounce sounds before the crate stops counting as
     * falling.
     */
    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (checkGameOver) {
            world.session.playBounceTwoSound();
        }
        crate.falling = false;
    }
}
