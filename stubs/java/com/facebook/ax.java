package com.facebook;

/** Stand-in for the Facebook SDK's profile tracker base (not served); ht() stops tracking. */
public abstract class ax {
    private boolean tracking = true;

    public void ht() {
        tracking = false;
    }

    public boolean isTracking() {
        return tracking;
    }
}
