// Stands in for libGDX's TextureAtlas.AtlasRegion under its renamed name: a copy of the atlas region
// (its texture and bounds; the packing offsets are not kept).
package com.badlogic.gdx.graphics.g2d;

public class z extends ae {
    public z(TextureRegion region) {
        super(region);
    }
}
