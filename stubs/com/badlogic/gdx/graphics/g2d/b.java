// Stands in for libGDX's BitmapFont under its renamed name (a(r, g, b, a) setColor, a(batch, text, ...) draw).
package com.badlogic.gdx.graphics.g2d;

public class b extends BitmapFont {
    /** The font built into the gdx jar. */
    public b() {
    }

    /** The font built into the gdx jar, flipped for a y-down camera when flip is true. */
    public b(boolean flip) {
        super(flip);
    }

    /** setColor */
    public void a(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    /** draw */
    public void a(Batch batch, String text, float x, float y) {
        draw(batch, text, x, y);
    }

    /** draw, wrapped or aligned within targetWidth */
    public void a(Batch batch, String text, float x, float y, float targetWidth, int halign, boolean wrap) {
        draw(batch, text, x, y, targetWidth, halign, wrap);
    }
}
