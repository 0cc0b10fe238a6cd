package com.telrirel.screen;

class TransitionFinishedListener implements a.a.m {

    final TransitionScreen screen;

    TransitionFinishedListener(TransitionScreen screen) {
        this.screen = screen;
    }

    /**
     * Hands control to the toScreen that was passed to setScreens.
     */
    @Override
    public void a(int i1, a.a.a_2<?> baseTween) {
        screen.game.setScreen(screen.toScreen);
    }
}
