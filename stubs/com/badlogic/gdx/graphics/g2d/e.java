// Stands in for libGDX's BitmapFontCache under its renamed name
// (a(color) setColor, a(text, x, y) addText, a(batch) draw).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class e extends BitmapFontCache {
    public e(BitmapFont font) {
        super(font);
    }

    public void a(Color color) {
        setColor(color);
    }

    public void a(String text, float x, float y) {
        addText(text, x, y);
    }

    public void a(Batch batch) {
        draw(batch);
    }
}
