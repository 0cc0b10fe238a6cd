// Stands in for libGDX's utils.Pool under its renamed name (d() obtain, a(object) free; subclasses give b() newObject).
package com.badlogic.gdx.utils;

public abstract class aq<T> extends Pool<T> {
    /** newObject */
    protected abstract T b();

    @Override
    protected T newObject() {
        return b();
    }

    /** obtain */
    public T d() {
        return obtain();
    }

    /** free */
    public void a(T object) {
        free(object);
    }
}
