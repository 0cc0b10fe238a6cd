// Stands in for libGDX's Sprite under its renamed name: a real Sprite with the renamed members the code calls
// (letters follow libGDX 1.9's Sprite declaration order within each parameter list).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.b;

public class v extends Sprite {
    public v() {
    }

    public v(Texture texture) {
        super(texture);
    }

    public v(TextureRegion region) {
        super(region);
    }

    /** setSize */
    public void a(float width, float height) {
        setSize(width, height);
    }

    /** setPosition */
    public void b(float x, float y) {
        setPosition(x, y);
    }

    /** setCenter */
    public void c(float x, float y) {
        setCenter(x, y);
    }

    /** setX */
    public void a(float x) {
        setX(x);
    }

    /** setY */
    public void b(float y) {
        setY(y);
    }

    /** setCenterX */
    public void c(float x) {
        setCenterX(x);
    }

    /** translateY */
    public void f(float yAmount) {
        translateY(yAmount);
    }

    /** setAlpha */
    public void g(float alpha) {
        setAlpha(alpha);
    }

    /** setRotation */
    public void h(float degrees) {
        setRotation(degrees);
    }

    /** setScale */
    public void i(float scaleXY) {
        setScale(scaleXY);
    }

    /** setOriginCenter */
    public void a() {
        setOriginCenter();
    }

    /** getRotation */
    public float b() {
        return getRotation();
    }

    /** getX */
    public float d() {
        return getX();
    }

    /** getY */
    public float e() {
        return getY();
    }

    /** getWidth */
    public float f() {
        return getWidth();
    }

    /** getHeight */
    public float g() {
        return getHeight();
    }

    /** getScaleX */
    public float j() {
        return getScaleX();
    }

    /** getScaleY */
    public float k() {
        return getScaleY();
    }

    /** getColor, as a copy */
    public b l() {
        return new b(getColor());
    }

    /** getTexture */
    public Texture o() {
        return getTexture();
    }

    /** getRegionX */
    public int p() {
        return getRegionX();
    }

    /** getRegionY */
    public int q() {
        return getRegionY();
    }

    /** getRegionWidth */
    public int r() {
        return getRegionWidth();
    }

    /** getRegionHeight */
    public int s() {
        return getRegionHeight();
    }

    /** setColor */
    public void a(Color tint) {
        setColor(tint);
    }

    /** setColor */
    public void b(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    /** draw */
    public void a(Batch batch) {
        draw(batch);
    }

    /** setRegion */
    public void a(TextureRegion region) {
        setRegion(region);
    }
}
