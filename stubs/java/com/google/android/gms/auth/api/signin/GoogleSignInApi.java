// Stand-in for Google Sign-In's GoogleSignInApi (not served).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Sign-In's GoogleSignInApi (not served). The sign-in intent opens the Google
 * account screen; the intent that screen returns carries "id_token" for the chosen account, or
 * "status" with an error code. Signing out forgets the signed-in account.
 */
public class GoogleSignInApi {
    public static final String SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private String signedInToken;

    public Intent getSignInIntent(GoogleApiClient client) {
        Intent intent = new Intent(SIGN_IN_ACTION);
        GoogleSignInOptions options = (GoogleSignInOptions) client.getOptions(Auth.GOOGLE_SIGN_IN_API);
        intent.putExtra("configured", options != null);
        return intent;
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String idToken = data.getStringExtra("id_token");
        if (idToken == null) {
            return new GoogleSignInResult(new Status(data.getIntExtra("status", 12501)), null);
        }
        signedInToken = idToken;
        return new GoogleSignInResult(new Status(0), new GoogleSignInAccount(idToken));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        signedInToken = null;
        return new PendingResult<>(new Status(0));
    }

    public String getSignedInToken() {
        return signedInToken;
    }
}
