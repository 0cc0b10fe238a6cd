/*
 * Holds an axis-aligned rectangle as position (c, d) and size (e, f), with getters, chained
 * setters for y and height, an edge-inclusive point test, and equality and hashing over the raw
 * bits of all four floats.
 */
package com.badlogic.gdx.math;

import java.io.Serializable;

import com.badlogic.gdx.utils.NumberUtils;

public class g implements Serializable {
	
	public float c, d;
	public float e, f;

	/**
	 * Shared instances; any caller that writes their fields changes them for every other user.
	 */
	public static final g a = new g();
	public static final g b = new g();

	public g () {
	}

	public g (float x, float y, float width, float height) {
		this.c = x;
		this.d = y;
		this.e = width;
		this.f = height;
	}
	
	public float a () {
		return c;
	}
	
	public g a (float y) {
		this.d = y;
		return this;
	}

	/**
	 * Every edge is inclusive: for (0, 0, 10, 10), the point (10, 10) is inside and (10.01, 5) is
	 * not.
	 */
	public boolean a (float x, float y) {
		return this.c <= x && this.c + this.e >= x && this.d <= y && this.d + this.f >= y;
	}

	public float b () {
		return d;
	}

	public g b (float height) {
		this.f = height;
		return this;
	}

	@Override
	public boolean equals (Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		g other = (g)obj;
		// Compares raw bit patterns, so 0f and -0f make two rectangles unequal; hashCode mixes the
		// same four fields the same way to stay consistent.
		if (NumberUtils.floatToRawIntBits( f ) != NumberUtils.floatToRawIntBits( other.f )) {
			return false;
		}
		if (NumberUtils.floatToRawIntBits( e ) != NumberUtils.floatToRawIntBits( other.e )) {
			return false;
		}
		if (NumberUtils.floatToRawIntBits( c ) != NumberUtils.floatToRawIntBits( other.c )) {
			return false;
		}
		if (NumberUtils.floatToRawIntBits( d ) != NumberUtils.floatToRawIntBits( other.d )) {
			return false;
		}
		return true;
	}

	public float c () {
		return e;
	}

	public float d () {
		return f;
	}

	@Override
	public int hashCode () {
		final int prime = 31;
		int result = 1;
		result = prime * result + NumberUtils.floatToRawIntBits( f );
		result = prime * result + NumberUtils.floatToRawIntBits( e );
		result = prime * result + NumberUtils.floatToRawIntBits( c );
		result = prime * result + NumberUtils.floatToRawIntBits( d );
		return result;
	}

	@Override
	public String toString () {
		return "[" + c + "," + d + "," + e + "," + f + "]";
	}

}
