// Stands in for the Tween Engine's TweenAccessor (renamed a.a.l): the renamed getValues/setValues,
// handed to the real interface so that an l registers as is.
package a.a;

import aurelienribon.tweenengine.TweenAccessor;

public interface l<T> extends TweenAccessor<T> {
    /** getValues */
    int a(T target, int type, float[] values);

    /** setValues */
    void b(T target, int type, float[] values);

    @Override
    default int getValues(T target, int type, float[] values) {
        return a(target, type, values);
    }

    @Override
    default void setValues(T target, int type, float[] values) {
        b(target, type, values);
    }
}
