/*
 * Callback for the end of the intro logo fade: it calls setState with game.introState, then with
 * GameState.MENU, so the game ends in the MENU state.
 */
package com.telrirel.screen;

import com.telrirel.crate.GameState;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class IntroFinishedListener implements TweenCallback {

    final IntroScreen screen;

    IntroFinishedListener(IntroScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        screen.game.setState(screen.game.introState);
        screen.game.setState(GameState.MENU);
    }
}
