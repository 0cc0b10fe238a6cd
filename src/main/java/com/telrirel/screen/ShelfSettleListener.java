package com.telrirel.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ShelfSettleListener implements TweenCallback {

    final GameScreen screen;

    ShelfSettleListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // The crate is snapped to its own rest position, the target of the settle tween.
        screen.shelfCrate.setPosition(screen.shelfCrate.getPosX(), screen.shelfCrate.getPosY());
    }
}
