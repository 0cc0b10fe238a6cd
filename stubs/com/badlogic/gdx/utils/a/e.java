// Stands in for libGDX's utils.async.AsyncTask under its renamed name (call() keeps the real name).
package com.badlogic.gdx.utils.a;

import com.badlogic.gdx.utils.async.AsyncTask;

public interface e<T> extends AsyncTask<T> {
}
