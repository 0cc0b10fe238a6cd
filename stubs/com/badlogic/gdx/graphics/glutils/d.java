// Stands in for libGDX's glutils.FrameBuffer under its renamed name
// (f() begin, h() end, i() getColorBufferTexture, j() getHeight, k() getWidth, c() dispose).
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class d extends FrameBuffer {
    public d(Pixmap.Format format, int width, int height, boolean hasDepth) {
        super(format, width, height, hasDepth);
    }

    public void f() {
        begin();
    }

    public void h() {
        end();
    }

    public Texture i() {
        return getColorBufferTexture();
    }

    public int j() {
        return getHeight();
    }

    public int k() {
        return getWidth();
    }

    public void c() {
        dispose();
    }
}
