// Stands in for libGDX's NinePatch under its renamed name
// (a(batch, x, y, w, h) draw, a() getColor as a renamed Color, a(color) setColor).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.b;

public class h extends NinePatch {
    public h(Texture texture, int left, int right, int top, int bottom) {
        super(texture, left, right, top, bottom);
    }

    public h(TextureRegion region, int left, int right, int top, int bottom) {
        super(region, left, right, top, bottom);
    }

    public void a(Batch batch, float x, float y, float width, float height) {
        draw(batch, x, y, width, height);
    }

    /** getColor, as a copy */
    public b a() {
        return new b(getColor());
    }

    public void a(Color color) {
        setColor(color);
    }
}
