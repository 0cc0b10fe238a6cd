package com.telrirel.screen;

import com.telrirel.crate.GameState;

class IntroFinishedListener implements a.a.m {

    final IntroScreen screen;

    IntroFinishedListener(IntroScreen screen) {
        this.screen = screen;
    }

    /**
     * The state is set to game.introState first and then to MENU, in that order.
     */
    @Override
    public void a(int i1, a.a.a_2<?> baseTween) {
        screen.game.setState(screen.game.introState);
        screen.game.setState(GameState.MENU);
    }
}
