// Stands in for the Tween Engine's Tween (renamed a.a.i): wraps a real Tween.
package a.a;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;

public final class i extends a_2<i> {
    final Tween tween;

    private i(Tween tween) {
        super(tween);
        this.tween = tween;
    }

    /** to */
    public static i a(Object target, int type, float duration) {
        return new i(Tween.to(target, type, duration));
    }

    /** registerAccessor */
    public static void a(Class<?> type, l<?> accessor) {
        Tween.registerAccessor(type, accessor);
    }

    /** target */
    public i d(float v) {
        tween.target(v);
        return this;
    }

    /** target */
    public i a(float v1, float v2) {
        tween.target(v1, v2);
        return this;
    }

    /** target */
    public i a(float v1, float v2, float v3) {
        tween.target(v1, v2, v3);
        return this;
    }

    /** ease: takes the equations of {@link o} and subclasses of {@link n}. */
    public i a(TweenEquation equation) {
        tween.ease(equation);
        return this;
    }
}
