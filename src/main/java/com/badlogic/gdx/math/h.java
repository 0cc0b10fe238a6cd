/*
 * Stores a mutable 3D vector in a, b and c; every operation writes its result into this instance
 * and returns it, so calls chain, as in v.a(p).c(q).b(), which copies p, subtracts q and
 * normalizes.
 */
package com.badlogic.gdx.math;

import java.io.Serializable;

import com.badlogic.gdx.utils.NumberUtils;

/**
 * Encapsulates a 3D vector and defines several operations on it.
 *
 * 
 */
public class h implements Serializable {
	public float a, b, c;

	/**
	 * Shared unit axes and zero vector; a mutating method called on one changes it for every user,
	 * so copy it into a new vector with a(h) before changing it.
	 */
	public static final h d = new h( 1, 0, 0 );
	public static final h e = new h( 0, 1, 0 );
	public static final h f = new h( 0, 0, 1 );
	public static final h g = new h( 0, 0, 0 );

	private static final Matrix4 h = new Matrix4();

	public h () {
	}

	public h (float x, float y, float z) {
		a( x, y, z );
	}


	/**
	 * Returns the squared length without a square root, e.g. (3, 4, 0) gives 25.
	 */
	public float a () {
		return a * a + b * b + c * c;
	}


	public h a (float scalar) {
		return a( a * scalar, b * scalar, c * scalar );
	}

	public h a (float x, float y, float z) {
		this.a = x;
		this.b = y;
		this.c = z;

		return this;
	}

	public h a (h v) {
		return a( v.a, v.b, v.c );
	}

	public h b () {
		final float len = a();
		// A zero vector is returned as is, which avoids dividing by zero, and a squared length of
		// exactly 1 is already unit; otherwise (3, 4, 0) with 25 is scaled by 1/5 to (0.6, 0.8,
		// 0).
		if (len == 0f || len == 1f) {
			return this;
		}
		return a( 1f / (float)Math.sqrt( len ) );
	}

	public h b (float x, float y, float z) {
		return a( this.a + x, this.b + y, this.c + z );
	}

	public h b (h v) {
		return b( v.a, v.b, v.c );
	}

	public h c (float x, float y, float z) {
		return a( this.a - x, this.b - y, this.c - z );
	}

	public h c (h v) {
		return c( v.a, v.b, v.c );
	}

	public float d (h v) {
		return a * v.a + b * v.b + c * v.c;
	}


	/**
	 * Replaces this with this cross (x, y, z); (1, 0, 0) crossed with (0, 1, 0) yields (0, 0, 1).
	 */
	public h d (float x, float y, float z) {
		return a( this.b * z - this.c * y, this.c * x - this.a * z, this.a * y - this.b * x );
	}

	public h e (h v) {
		return a( this.b * v.c - this.c * v.b, this.c * v.a - this.a * v.c, this.a * v.b - this.b * v.a );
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
		h other = (h)obj;
		// equals and hashCode both use NumberUtils.floatToIntBits on a, b and c. Keep them
		// consistent.
		if (NumberUtils.floatToIntBits( a ) != NumberUtils.floatToIntBits( other.a )) {
			return false;
		}
		if (NumberUtils.floatToIntBits( b ) != NumberUtils.floatToIntBits( other.b )) {
			return false;
		}
		if (NumberUtils.floatToIntBits( c ) != NumberUtils.floatToIntBits( other.c )) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode () {
		final int prime = 31;
		int result = 1;
		result = prime * result + NumberUtils.floatToIntBits( a );
		result = prime * result + NumberUtils.floatToIntBits( b );
		result = prime * result + NumberUtils.floatToIntBits( c );
		return result;
	}

	@Override
	public String toString () {
		return "(" + a + "," + b + "," + c + ")";
	}
}
