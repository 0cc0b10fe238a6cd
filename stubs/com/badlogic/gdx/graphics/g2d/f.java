// Stands in for libGDX's GlyphLayout under its renamed name: a(font, text) setText; b_3 is the width,
// copied from the real width after each a(..).
package com.badlogic.gdx.graphics.g2d;

public class f extends GlyphLayout {
    /** width */
    public float b_3;

    public void a(BitmapFont font, String text) {
        setText(font, text);
        b_3 = width;
    }
}
