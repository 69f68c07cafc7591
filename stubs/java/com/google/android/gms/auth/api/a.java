package com.google.android.gms.auth.api;

import com.google.android.gms.common.api.Api;

/** Stand-in for Google Sign-In's Auth entry point (not served): its API key and sign-in API. */
public class a {
    public static final Api FZ = new Api("Auth.GOOGLE_SIGN_IN_API");
    public static final SignInApi Ge = new SignInApi();
}
