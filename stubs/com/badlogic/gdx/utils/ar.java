// Stands in for libGDX's utils.Pool.Poolable under its renamed name: a() is reset, which the real Pool calls on free.
package com.badlogic.gdx.utils;

public interface ar extends Pool.Poolable {
    /** reset */
    void a();

    @Override
    default void reset() {
        a();
    }
}
