// Stands in for Google Play Services' PendingResult (not served). The stand-in's calls finish at
// once, so the result is ready when it is made.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
