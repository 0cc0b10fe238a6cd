package com.badlogic.gdx.math;

import java.util.Random;

/**
 * <p>
 * This class defines a set of math utility methods. The trigonometric functions take angles in degrees as floats and return
 * floats. For maximum performance the methods make use of cached sines. Thus you should not expect a very high precision.
 * </p>
 * 
 */
public final class b {
	public static Random a = new RandomXS128();

	/**
	 * @return a random number between 0 (inclusive) and 1 (exclusive)
	 */
	public static float a () {
		return a.nextFloat();
	}

	/**
	 * <p>
	 * Returns the sine from a lookup table. The angle is scaled to a table index and then masked to the range of the table.
	 * </p>
	 * 
	 * @param degrees
	 *                The angle in degrees
	 * @return The sine of the argument
	 */
	public static float a (float degrees) {
		// 45.511112 is about 16384 / 360, so one full turn spans table indices 0..16383. For
		// example, 90 degrees gives 4096. The mask wraps other angles, so -90 gives -4096 & 0x3fff
		// = 12288, the same index as 270.
		return c.a[(int)(45.511112f * degrees) & 0x3fff];
	}

	/**
	 * <p>
	 * Returns the cosine from the sine lookup table by shifting the angle by 90 degrees.
	 * </p>
	 * 
	 * @param degrees
	 *                The angle in degrees
	 * @return The cosine of the argument
	 */
	public static float b (float degrees) {
		return c.a[(int)((90f + degrees) * 45.511112f) & 0x3fff];
	}

	/**
	 * @param number
	 * @return the next power of two.
	 */
	public static int b (int number) {
		// Zero maps to 1. The decrement keeps exact powers unchanged, so 16 returns 16. The shifts
		// copy the highest set bit into every lower bit, so 17 becomes 16, then 31, then 32.
		// Inputs above 2^30 wrap to Integer.MIN_VALUE, and negative inputs return 0.
		if (number == 0) return 1;
		number--;
		number |= number >> 1;
		number |= number >> 2;
		number |= number >> 4;
		number |= number >> 8;
		number |= number >> 16;
		return number + 1;
	}

	/** @return wether x is a power of two **/
	public static boolean c (int number) {
		// A power of two has one set bit, and n & (n - 1) clears it. Integer.MIN_VALUE also passes
		// this test.
		return number != 0 && (number & (number - 1)) == 0;
	}

	/**
	 * @param upperBound
	 *                upper bound
	 * @return a random number between 0 (inclusive) and upperBound (inclusive).
	 */
	static public int a (int upperBound) {
		// nextInt excludes its bound, hence the + 1. upperBound must be at least 0, or nextInt
		// throws.
		return a.nextInt( upperBound + 1 );
	}

	/**
	 * @param upperBound
	 *                upper bound
	 * @return a random number between 0 (inclusive) and upperBound (exclusive).
	 */
	static public float c (float upperBound) {
		return a.nextFloat() * upperBound;
	}

}
