package com.google.android.gms.common.api;

/** Stand-in for Google Play services' pending result (not served): a result already known. */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
