// Stands in for libGDX's TextureRegion under its renamed name (r() getRegionWidth, s() getRegionHeight).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class ae extends TextureRegion {
    public ae(Texture texture) {
        super(texture);
    }

    public ae(Texture texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
    }

    public ae(TextureRegion region) {
        super(region);
    }

    public int r() {
        return getRegionWidth();
    }

    public int s() {
        return getRegionHeight();
    }
}
