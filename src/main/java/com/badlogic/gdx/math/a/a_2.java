package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.h;

import java.io.Serializable;

/**
 * A ray defined by an origin and a normalized direction
 *
 */
public class a_2 implements Serializable {

    /**
     * Ray origin.
     */
    public final h a = new h();
    /**
     * Ray direction. It is unit length only when set through the two-argument constructor.
     */
    public final h b = new h();

    static h c = new h();


    /**
     * Leaves origin and direction at zero, so the direction is not normalized.
     */
    public a_2 () {
    }

    /**
     * Constructor, sets the ray starting position and direction
     *
     * @param origin the starting position
     * @param direction the direction
     */
    public a_2 (h origin, h direction) {
        this.a.a( origin );
        // Copies the components, then normalizes the copy. The caller's vector is unchanged, and a
        // zero direction stays zero.
        this.b.a( direction ).b();
    }

    @Override
    public boolean equals (final Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }
        a_2 ray = (a_2)o;
        // Equality and hashing both use the direction, then the origin, through h.equals and
        // h.hashCode.
        if (!b.equals( ray.b ) || !a.equals( ray.a )) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode () {
        int hash = 1;
        hash = hash * 73 + b.hashCode();
        hash = hash * 73 + a.hashCode();
        return hash;
    }

    @Override
    public String toString () {
        return "ray [" + a + ":" + b + "]";
    }
}
