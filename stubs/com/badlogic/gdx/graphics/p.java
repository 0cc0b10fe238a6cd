// Stands in for libGDX's Pixmap.Format under its renamed name: the one constant the code uses,
// as the real Pixmap.Format value.
package com.badlogic.gdx.graphics;

public final class p {
    public static final Pixmap.Format RGBA8888 = Pixmap.Format.RGBA8888;

    private p() {
    }
}
