package com.telrirel.screen;

class PlayerSettleListener implements a.a.m {

    final GameScreen screen;

    PlayerSettleListener(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Snaps the player crate to x 94 on Layout.bottomY, the same spot PlayerDropTween uses.
     */
    @Override
    public void a(int i1, a.a.a_2<?> baseTween) {
        screen.playerCrate.setPosition(94f, Layout.bottomY);
    }
}
