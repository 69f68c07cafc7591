package com.google.android.gms.auth.api.signin;

/** Stand-in for GoogleSignInOptions.Builder (not served). */
public class d {
    private boolean requestEmail;
    private String serverClientId;

    public d(GoogleSignInOptions base) {
        requestEmail = base.requestEmail;
        serverClientId = base.serverClientId;
    }

    public d om() {
        requestEmail = true;
        return this;
    }

    public d bu(String serverClientId) {
        this.serverClientId = serverClientId;
        return this;
    }

    public GoogleSignInOptions oo() {
        return new GoogleSignInOptions(requestEmail, serverClientId);
    }
}
