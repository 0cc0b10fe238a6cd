package com.badlogic.gdx.math;

import java.io.Serializable;

/**
 * Encapsulates a 3D plane defined by a normal and the distance to the origin.
 *
 * 
 */
public class d implements Serializable {

	/** the normal **/
	public final h a = new h();
	/** the distance from (0,0,0) **/
	public float b = 0;

	public d () {
	}

	/**
	 * Constructor, sets the plane normal and the distance to the origin.
	 *
	 * @param point the normal
	 * @param d the distance to the origin
	 *
	 */
	public d (h point, float d) {
		// Normalizes the given vector into a. A zero vector stays zero.
		a.a( point ).b();
		this.b = d;
	}

	public void a (h point1, h point2, h point3) {
		// The normal is (p1 - p2) x (p2 - p3), normalized, so the order of the points picks its
		// side. Setting b = -normal . p1 makes normal . p + b zero for every point on the plane.
		a.a( point1 ).c( point2 ).d( point2.a - point3.a, point2.b - point3.b, point2.c - point3.c ).b();
		b = -point1.d( a );
	}

	@Override
	public String toString () {
		return a.toString() + ", " + b;
	}

}
