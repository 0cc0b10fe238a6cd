package com.badlogic.gdx.math;

/** 
 * Define a viewing frustum.
 */
public class a_2
{

	/** the six clipping planes, near, far, left, right, top, bottom **/
	public final d[] c;
	/** the eight points making up the near and far clipping "rectangles".
	 * order is counter clockwise, starting at bottom left */
	public final h[] d;

	/**
	 * Corners of the cube from -1 to 1 on each axis, near face at z = -1 and far face at z = 1.
	 * The order matches the corner array d.
	 */
	protected static final h[] a =
	    new h[]
	    {
			    // near clipping plane
			    new h( -1, -1, -1 ), new h( 1, -1, -1 ),
			    new h( 1, 1, -1 ), new h( -1, 1, -1 ),
			    // far clipping plane
			    new h( -1, -1, 1 ), new h( 1, -1, 1 ),
			    new h( 1, 1, 1 ), new h( -1, 1, 1 ),
	    };

	/**
	 * The same eight corners flattened to x, y, z triples (3 * 8 = 24 floats), so Matrix4.prj can
	 * transform them all in one call.
	 */
	protected static final float[] b = new float[3 * 8];
	static
	{
		int i = 0;
		for ( h c : a )
		{
			b[i++] = c.a;
			b[i++] = c.b;
			b[i++] = c.c;
		}
	}

	/** temporary vector **/
	private final static h f = new h();

	/**
	 * Per-instance scratch buffer, so transforming the points never overwrites the shared array b.
	 */
	protected final float[] e = new float[3 * 8];

	/**
	 * Constructor, sets the planes and points members with
	 * appropriate objects for later modification.
	 */
	public a_2()
	{
		c = new d[6];
		d =
		    new h[]
		    {
		            new h(), new h(), new h(),
		            new h(), new h(), new h(),
		            new h(), new h()
		    };

		for ( int i = 0; i < 6; i++ )
		{
			c[i] = new d( new h(), 0 );
		}
	}

	/**
	 * Updates the clipping plane's based on the given matrix.
	 * 
	 * @param matrix
	 *            a ModelView-Projection matrix.
	 */
	public void a( Matrix4 matrix )
	{
		// Reload the untransformed corners each call, because prj overwrites e in place.
		System.arraycopy( b, 0, e, 0, b.length );
		// Transforms 8 points starting at offset 0, with 3 floats per point.
		Matrix4.prj( matrix.val, e, 0, 8, 3 );
		int i = 0;
		for ( int j = 0; j < 8; j++ )
		{
			h v = d[j];
			v.a = e[i++];
			v.b = e[i++];
			v.c = e[i++];
		}

		// near clipping plane.
		c[0].a( d[1], d[0], d[2] );

		// far clipping plane.
		c[1].a( d[4], d[5], d[7] );

		// left clipping plane.
		c[2].a( d[0], d[4], d[3] );

		// right clipping plane.
		c[3].a( d[5], d[1], d[6] );

		// top clipping plane.
		c[4].a( d[2], d[3], d[6] );

		// bottom clipping plane.
		c[5].a( d[4], d[0], d[1] );
	}

}
