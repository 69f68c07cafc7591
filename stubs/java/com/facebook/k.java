package com.facebook;

/** Stand-in for the Facebook SDK's token tracker base (not served); ht() stops tracking. */
public abstract class k {
    /** Stops tracking; the stand-in has no token changes to report. */
    public void ht() {
    }
}
