// Stands in for libGDX's utils.Disposable under its renamed name: c() is dispose (used by the tree's AsyncExecutor).
package com.badlogic.gdx.utils;

public interface f extends Disposable {
    /** dispose */
    void c();

    @Override
    default void dispose() {
        c();
    }
}
