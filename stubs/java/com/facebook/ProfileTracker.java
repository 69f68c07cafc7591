package com.facebook;

/** Stand-in for the Facebook SDK's ProfileTracker (not served). */
public abstract class ProfileTracker {
    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    /** Stops tracking; the stand-in has no profile changes to report. */
    public void stopTracking() {
    }
}
