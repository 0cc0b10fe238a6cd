package com.telrirel.GameWorld;

class ClearColumnListener implements a.a.m {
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
    public void a(int type, a.a.a_2<?> act) {
        world.flashing = false;
        world.session.addBombs(column);
    }
}
