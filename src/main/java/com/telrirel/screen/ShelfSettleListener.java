package com.telrirel.screen;

class ShelfSettleListener implements a.a.m {

    final GameScreen screen;

    ShelfSettleListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(int i1, a.a.a_2<?> baseTween) {
        // The crate is snapped to its own rest position, the target of the settle tween.
        screen.shelfCrate.setPosition(screen.shelfCrate.getPosX(), screen.shelfCrate.getPosY());
    }
}
