package com.facebook;

/** Stand-in for the Facebook SDK's AccessTokenTracker (not served), the named form of k. */
public abstract class AccessTokenTracker extends k {
    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
