// Stands in for the Callable inside libGDX's utils.async.AsyncExecutor.submit (used by the
// project's copy, a_2): it runs the task.
package com.badlogic.gdx.utils.a;

import java.util.concurrent.Callable;

import com.badlogic.gdx.utils.async.AsyncTask;

class c<T> implements Callable<T> {
    private final AsyncTask<T> task;

    c(a_2 executor, AsyncTask<T> task) {
        this.task = task;
    }

    @Override
    public T call() throws Exception {
        return task.call();
    }
}
