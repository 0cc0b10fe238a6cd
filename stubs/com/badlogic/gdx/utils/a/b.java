// Stands in for the thread factory inside libGDX's utils.async.AsyncExecutor (used by the project's
// copy, a_2): daemon threads named as the real one names them.
package com.badlogic.gdx.utils.a;

import java.util.concurrent.ThreadFactory;

class b implements ThreadFactory {
    b(a_2 executor) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "AsynchExecutor-Thread");
        thread.setDaemon(true);
        return thread;
    }
}
