/*
 * Completion callback for the transition slide tween; it passes toScreen to game.setScreen, making
 * the destination the active screen.
 */
package com.telrirel.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class TransitionFinishedListener implements TweenCallback {

    final TransitionScreen screen;

    TransitionFinishedListener(TransitionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        screen.game.setScreen(screen.toScreen);
    }
}
