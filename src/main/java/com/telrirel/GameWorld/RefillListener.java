package com.telrirel.GameWorld;

class RefillListener implements a.a.m{
    final Board world;
    final boolean refill;

    RefillListener(Board world, boolean refill) {
        this.world = world;
        this.refill = refill;
    }

    /**
     * Does nothing unless the listener was built with refill set.
     */
    @Override
    public void a(int type, a.a.a_2<?> source) {
        if (refill) {
            world.session.playBounceOneSound();
        }
    }
}
