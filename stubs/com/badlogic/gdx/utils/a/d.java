// Stands in for libGDX's utils.async.AsyncResult (the real constructor is package-private, so this
// holds the Future itself; nothing in the project reads it yet).
package com.badlogic.gdx.utils.a;

import java.util.concurrent.Future;

public class d<T> {
    private final Future<T> future;

    d(Future<T> future) {
        this.future = future;
    }
}
