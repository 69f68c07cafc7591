package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's account (not served); nM() is its id token. */
public class c {
    private final String idToken;

    public c(String idToken) {
        this.idToken = idToken;
    }

    public String nM() {
        return idToken;
    }
}
