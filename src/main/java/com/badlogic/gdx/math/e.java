package com.badlogic.gdx.math;

import java.io.Serializable;

import com.badlogic.gdx.utils.NumberUtils;

/**
 * Holds four float components.
 *
 * 
 */
public class e implements Serializable {
	/**
	 * the four components
	 */
	public float a, b, c, d;

	/** a temporary instance **/
	private static e e = new e( 0, 0, 0, 0 );
	/** another temporary instance **/
	private static e f = new e( 0, 0, 0, 0 );

	/**
	 * Constructor, sets the components
	 *
	 * @param a the first component
	 * @param b the second component
	 * @param c the third component
	 * @param d the fourth component
	 *
	 */
	public e (float a, float b, float c, float d) {
		a( a, b, c, d );
	}

	/** Constructs an instance with the components set to (0, 0, 0, 1). **/
	public e () {
		// Unlike the four-float constructor with zeros, this one sets d to 1.
		a();
	}

	/** Sets the components to (0, 0, 0, 1). **/
	public e a () {
		return a( 0, 0, 0, 1 );
	}

	/**
	 * Sets the component values.
	 *
	 * @param a The first component.
	 * @param b The second component.
	 * @param c The third component.
	 * @param d The fourth component.
	 * @return this instance for chaining
	 */
	public e a (float a, float b, float c, float d) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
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
		// instanceof also accepts subclasses, whereas g and h require the exact class.
		if (!( obj instanceof e )) {
			return false;
		}
		e other = (e)obj;
		// equals and hashCode both run NumberUtils.floatToRawIntBits over the same four fields.
		// Keep the two methods in step when adding or changing a component.
		if (NumberUtils.floatToRawIntBits( d ) != NumberUtils.floatToRawIntBits( other.d )) {
			return false;
		}
		if (NumberUtils.floatToRawIntBits( a ) != NumberUtils.floatToRawIntBits( other.a )) {
			return false;
		}
		if (NumberUtils.floatToRawIntBits( b ) != NumberUtils.floatToRawIntBits( other.b )) {
			return false;
		}
		if (NumberUtils.floatToRawIntBits( c ) != NumberUtils.floatToRawIntBits( other.c )) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode () {
		final int prime = 31;
		int result = 1;
		result = prime * result + NumberUtils.floatToRawIntBits( d );
		result = prime * result + NumberUtils.floatToRawIntBits( a );
		result = prime * result + NumberUtils.floatToRawIntBits( b );
		result = prime * result + NumberUtils.floatToRawIntBits( c );
		return result;
	}

	@Override
	public String toString () {
		return "[" + a + "|" + b + "|" + c + "|" + d + "]";
	}
}
