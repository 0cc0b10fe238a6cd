// Stands in for libGDX's SpriteBatch under its renamed name (d() begin, e() end, g()/h() disable/enableBlending,
// a() getColor, a(color) setColor, a(region, x, y, w, h) and a(texture, ...16) draw, a(src, dst) setBlendFunction).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.math.Matrix4;

public class w extends SpriteBatch {
    public void d() {
        begin();
    }

    public void e() {
        end();
    }

    public void g() {
        disableBlending();
    }

    public void h() {
        enableBlending();
    }

    /** getColor, as a copy */
    public b a() {
        return new b(getColor());
    }

    public void a(Color tint) {
        setColor(tint);
    }

    public void a(float red, float green, float blue, float alpha) {
        setColor(red, green, blue, alpha);
    }

    public void a(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    public void a(Texture texture, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
            boolean flipX, boolean flipY) {
        draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth,
                srcHeight, flipX, flipY);
    }

    public void a(int srcFunc, int dstFunc) {
        setBlendFunction(srcFunc, dstFunc);
    }

    public void a(Matrix4 projection) {
        setProjectionMatrix(projection);
    }
}
