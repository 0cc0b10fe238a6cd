// Stands in for the sine table inside libGDX's MathUtils (used by the project's copy of MathUtils,
// math.b): a[i] is the real MathUtils sine at the middle of table step i (16384 steps per turn).
package com.badlogic.gdx.math;

final class c {
    static final float[] a = new float[16384];

    static {
        for (int i = 0; i < a.length; i++)
            a[i] = MathUtils.sinDeg((i + 0.5f) * 360f / a.length);
    }

    private c() {
    }
}
