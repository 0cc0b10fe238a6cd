package com.telrirel.screen;

import com.badlogic.gdx.utils.aq;
import com.telrirel.GameObjects.Crate;

/**
 * Every call to b() builds a brand new Crate through createCrate.
 */
class CratePoolFactory extends aq {

    final GameScreen screen;

    /** Supplies new crates on demand */
    CratePoolFactory(GameScreen screen) {
        this.screen = screen;
    }

    protected Crate createCrate() {
        return new Crate();
    }

    @Override
    protected Object b() {
        return createCrate();
    }
}
