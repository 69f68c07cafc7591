package com.digits.sdk.android;

/** Stand-in for Digits' AuthCallback (not served), the named form of g. */
public interface AuthCallback extends g {
}
