package com.digits.sdk.android;

/** Stand-in for Digits' auth callback (not served); AuthCallback is its plain name. */
public interface g {
    void success(DigitsSession session, String phoneNumber);

    void failure(DigitsException exception);
}
