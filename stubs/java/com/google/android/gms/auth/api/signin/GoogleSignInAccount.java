package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's account (not served). */
public class GoogleSignInAccount {
    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
