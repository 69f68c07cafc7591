package com.digits.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthToken;

/** Stand-in for Digits' session (not served): a verified phone with its auth token. */
public class DigitsSession {
    private final TwitterAuthToken authToken;
    private final String phoneNumber;

    public DigitsSession(TwitterAuthToken authToken, String phoneNumber) {
        this.authToken = authToken;
        this.phoneNumber = phoneNumber;
    }

    public Object getAuthToken() {
        return authToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
