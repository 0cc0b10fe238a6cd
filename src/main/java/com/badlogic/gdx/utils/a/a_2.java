package com.badlogic.gdx.utils.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.async.AsyncTask;

/**
 * This class facilitates executing tasks asynchronously using an {@link ExecutorService}. The user
 * must call {@link #dispose()} in order to shutdown the internal ExecutorService. <p>
 * 
 * Tasks are submitted via {@link #a(AsyncTask)} and return a {@link d} wrapping the task's future
 * result.
 */
public class a_2 implements Disposable {
	private final ExecutorService a;

	/**
	 * Creates an executor service with {@link Executors#newFixedThreadPool(int, java.util.concurrent.ThreadFactory)}.
	 */
	public a_2 (int maxConcurrentTasks) {
		// maxConcurrentTasks must be positive, or newFixedThreadPool throws
		// IllegalArgumentException.
		a = Executors.newFixedThreadPool( maxConcurrentTasks, new b( this ) );
	}

	/**
	 * Passes the given {@link AsyncTask} to the internal `ExecutorService`, executes it
	 * asynchronously, and returns the resulting {@link d}.
	 *
	 * @param task the task that will be passed to the `ExecutorService`
	 * @return a result with future information about the status of the pending calculation
	 */
	public <T> d<T> a (AsyncTask<T> task) {
		// After dispose() has run, submission fails with GdxRuntimeException instead of reaching
		// the executor.
		if (a.isShutdown()) {
			throw new GdxRuntimeException( "Cannot run tasks on an executor that has been shutdown (disposed)" );
		}
		return new d<T>( a.submit( new c( this, task ) ) );
	}

	@Override
	public void dispose () {
		// shutdown lets queued tasks finish. Waiting with Long.MAX_VALUE blocks until they all
		// complete. An interrupt during the wait is rethrown as
		// GdxRuntimeException wrapping the InterruptedException.
		a.shutdown();
		try {
			a.awaitTermination( Long.MAX_VALUE, TimeUnit.SECONDS );
		}
		catch (InterruptedException e) {
			throw new GdxRuntimeException( "Couldn't shutdown loading thread", e );
		}
	}

}
