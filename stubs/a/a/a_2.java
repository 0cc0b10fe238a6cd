// Stands in for the Tween Engine's BaseTween (renamed a.a.a_2): wraps a real Tween or Timeline
// of org.mini2Dx:universal-tween-engine and hands each call on to it.
package a.a;

import aurelienribon.tweenengine.BaseTween;

public abstract class a_2<T> {
    private final BaseTween<?> tween;

    a_2(BaseTween<?> tween) {
        this.tween = tween;
    }

    /** delay */
    public T a(float delay) {
        tween.delay(delay);
        return self();
    }

    /** repeat */
    public T a(int count, float delay) {
        tween.repeat(count, delay);
        return self();
    }

    /** repeatYoyo */
    public T b(int count, float delay) {
        tween.repeatYoyo(count, delay);
        return self();
    }

    /** setCallback; the callback gets this wrapper as its source. */
    public T a(m callback) {
        tween.setCallback((type, source) -> callback.a(type, this));
        return self();
    }

    /** setCallbackTriggers */
    public T a(int triggers) {
        tween.setCallbackTriggers(triggers);
        return self();
    }

    /** start */
    public T a(p manager) {
        tween.start(manager);
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
