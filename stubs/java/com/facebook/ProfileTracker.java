package com.facebook;

/** Stand-in for the Facebook SDK's ProfileTracker (not served), the named form of ax. */
public abstract class ProfileTracker extends ax {
    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);
}
