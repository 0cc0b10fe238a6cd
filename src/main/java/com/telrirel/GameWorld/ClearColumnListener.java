package com.telrirel.GameWorld;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ClearColumnListener implements TweenCallback {
    final Board world;
    final int column;

    ClearColumnListener(Board world, int column) {
        this.world = world;
        this.column = column;
    }

    /**
     * flashing is cleared before the session is given the bomb.
     */
    @Override
    public void onEvent(int type, BaseTween<?> act) {
        world.flashing = false;
        world.session.addBombs(column);
    }
}
