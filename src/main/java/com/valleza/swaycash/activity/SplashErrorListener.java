/*
 * Handles a failed splash-screen login request. It clears the activity's loginPending flag, maps
 * the Volley error to a short label and passes the label and the error to activity.logLoginError.
 */
package com.valleza.swaycash.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

class SplashErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashErrorListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loginPending = false;
        String errorMsg;
        // The order matters because Volley's NoConnectionError extends NetworkError, so testing
        // NetworkError first would label a missing connection as a network error. Any other
        // VolleyError subtype ends as "unknown error".
        if (error instanceof TimeoutError) {
            errorMsg = "time out";
        } else if (error instanceof NoConnectionError) {
            errorMsg = "no connection";
        } else if (error instanceof AuthFailureError) {
            errorMsg = "auth failure";
        } else if (error instanceof ServerError) {
            errorMsg = "server error";
        } else if (error instanceof NetworkError) {
            errorMsg = "network error";
        } else if (error instanceof ParseError) {
            errorMsg = "parse error";
        } else {
            errorMsg = "unknown error";
        }
        activity.logLoginError(errorMsg, error);
    }
}
