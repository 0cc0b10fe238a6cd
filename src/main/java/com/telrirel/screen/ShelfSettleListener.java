package com.telrirel.screen;

class ShelfSettleListener implements a.a.m {

    final GameScreen screen;

    ShelfSettleListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(int i1, a.a.a_2<?> baseTween) {
        // The target position is taken from the crate's own width and height.
        screen.shelfCrate.setPosition(screen.shelfCrate.getWidth(), screen.shelfCrate.getHeight());
    }
}
