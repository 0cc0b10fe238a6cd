// Stands in for libGDX's Color under its renamed name: a real Color whose r, g, b, a are mirrored in I, J, K, L
// when it is made, with the renamed constants of libGDX 1.8-1.9.9 that the code uses (z_2 is RED).
package com.badlogic.gdx.graphics;

public class b extends Color {
    public static final b b = new b(Color.BLACK);
    public static final b c = new b(Color.WHITE);
    public static final b g = new b(Color.BLUE);
    public static final b h = new b(Color.NAVY);
    public static final b l = new b(Color.CYAN);
    public static final b m = new b(Color.TEAL);
    public static final b n = new b(Color.GREEN);
    public static final b s = new b(Color.YELLOW);
    public static final b v = new b(Color.ORANGE);
    public static final b z_2 = new b(Color.RED);
    public static final b E = new b(Color.MAGENTA);
    public static final b F = new b(Color.PURPLE);

    /** r, g, b, a as they were when this colour was made. */
    public float I, J, K, L;

    public b(float red, float green, float blue, float alpha) {
        super(red, green, blue, alpha);
        I = super.r;
        J = super.g;
        K = super.b;
        L = super.a;
    }

    /** A copy of the given colour. */
    public b(Color color) {
        this(color.r, color.g, color.b, color.a);
    }

    /** valueOf */
    public static b a(String hex) {
        return new b(Color.valueOf(hex));
    }
}
