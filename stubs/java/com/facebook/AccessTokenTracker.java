package com.facebook;

/** Stand-in for the Facebook SDK's AccessTokenTracker (not served). */
public abstract class AccessTokenTracker {
    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    /** Stops tracking; the stand-in has no token changes to report. */
    public void stopTracking() {
    }
}
