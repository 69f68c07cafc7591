package com.facebook;

/** Stand-in for the Facebook SDK's profile tracker base (not served); ht() stops tracking. */
public abstract class ax {
    /** Stops tracking; the stand-in has no profile changes to report. */
    public void ht() {
    }
}
