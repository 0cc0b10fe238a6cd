// Stands in for libGDX's utils.GdxRuntimeException under its renamed name (used by the tree's AsyncExecutor).
package com.badlogic.gdx.utils;

public class i extends GdxRuntimeException {
    public i(String message) {
        super(message);
    }

    public i(String message, Throwable cause) {
        super(message, cause);
    }
}
