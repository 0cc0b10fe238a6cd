// Stands in for libGDX's TextureAtlas under a renamed name (the tree never names it):
// a(name) findRegion as a z, cached per name; b(name) createSprite as a v.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.Map;

public class y extends TextureAtlas {
    private final Map<String, z> regions = new HashMap<>();

    public y(FileHandle packFile) {
        super(packFile);
    }

    /** Loads the atlas from an internal path. */
    public y(String internalPackFile) {
        super(internalPackFile);
    }

    /** findRegion; null when the atlas has no region of that name. */
    public z a(String name) {
        z region = regions.get(name);
        if (region == null) {
            AtlasRegion found = findRegion(name);
            if (found == null) return null;
            region = new z(found);
            regions.put(name, region);
        }
        return region;
    }

    /** createSprite; null when the atlas has no region of that name. */
    public v b(String name) {
        AtlasRegion found = findRegion(name);
        if (found == null) return null;
        return new v(found);
    }
}
