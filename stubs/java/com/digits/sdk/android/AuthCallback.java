package com.digits.sdk.android;

/** Stand-in for Digits' AuthCallback (not served). */
public interface AuthCallback {
    void success(DigitsSession session, String phoneNumber);

    void failure(DigitsException exception);
}
