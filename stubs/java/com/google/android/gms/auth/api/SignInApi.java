// Stand-in for Google Sign-In's GoogleSignInApi (not served).
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.c;
import com.google.android.gms.auth.api.signin.e;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.q;

/**
 * Stand-in for Google Sign-In's GoogleSignInApi (not served). The sign-in intent opens the Google
 * account screen; the intent that screen returns carries "id_token" for the chosen account, or
 * "status" with an error code. Signing out forgets the signed-in account.
 */
public class SignInApi {
    public static final String SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private String signedInToken;

    public Intent a(q client) {
        Intent intent = new Intent(SIGN_IN_ACTION);
        GoogleSignInOptions options = (GoogleSignInOptions) client.getOptions(a.FZ);
        intent.putExtra("configured", options != null);
        return intent;
    }

    public e l(Intent data) {
        String idToken = data.getStringExtra("id_token");
        if (idToken == null) {
            return new e(new Status(data.getIntExtra("status", 12501)), null);
        }
        signedInToken = idToken;
        return new e(new Status(0), new c(idToken));
    }

    public PendingResult<Status> b(q client) {
        signedInToken = null;
        return new PendingResult<>(new Status(0));
    }

    public String getSignedInToken() {
        return signedInToken;
    }
}
