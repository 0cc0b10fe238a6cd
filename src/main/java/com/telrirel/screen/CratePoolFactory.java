package com.telrirel.screen;

import com.badlogic.gdx.utils.Pool;
import com.telrirel.GameObjects.Crate;

/**
 * Every call to newObject() builds a brand new Crate through createCrate.
 */
class CratePoolFactory extends Pool {

    final GameScreen screen;

    /** Supplies new crates on demand */
    CratePoolFactory(GameScreen screen) {
        this.screen = screen;
    }

    protected Crate createCrate() {
        return new Crate();
    }

    @Override
    protected Object newObject() {
        return createCrate();
    }
}
