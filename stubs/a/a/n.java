// Stands in for the Tween Engine's TweenEquation (renamed a.a.n): compute is a(t).
package a.a;

import aurelienribon.tweenengine.TweenEquation;

public abstract class n extends TweenEquation {
    /** compute */
    public abstract float a(float t);

    @Override
    public final float compute(float t) {
        return a(t);
    }
}
