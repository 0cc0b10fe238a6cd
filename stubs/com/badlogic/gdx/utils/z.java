// Stands in for libGDX's utils.NumberUtils under its renamed name (used by the tree's own math classes).
package com.badlogic.gdx.utils;

public final class z {
    private z() {
    }

    /** floatToIntBits */
    public static int a(float value) {
        return NumberUtils.floatToIntBits(value);
    }

    /** floatToRawIntBits */
    public static int b(float value) {
        return NumberUtils.floatToRawIntBits(value);
    }
}
