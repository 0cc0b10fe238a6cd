package com.telrirel.screen;

class PlayerDropTween implements a.a.m {

    final GameScreen screen;

    PlayerDropTween(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Puts the player crate back at x 94 on Layout.bottomY and clears playerCrateLanded.
     */
    @Override
    public void a(int i1, a.a.a_2<?> baseTween) {
        screen.playerCrateLanded = false;
        screen.playerCrate.setPosition(94f, Layout.bottomY);
        screen.playerCrate.getSprite().h(0f);
    }
}
