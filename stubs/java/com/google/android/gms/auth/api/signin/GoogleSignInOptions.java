package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's options (not served): what the sign-in asks for. */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions Hl = new GoogleSignInOptions(false, null);

    final boolean requestEmail;
    final String serverClientId;

    GoogleSignInOptions(boolean requestEmail, String serverClientId) {
        this.requestEmail = requestEmail;
        this.serverClientId = serverClientId;
    }
}
