/*
 * Error handler for the SMS login request. It clears the active Digits session first, so the
 * failed session is not kept, then reports the error to MeActivity.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.digits.sdk.android.Digits;

class MeSmsErrorListener implements Response.ErrorListener {
    final MeDigitsCallback owner;
    MeSmsErrorListener(MeDigitsCallback meDigitsCallback){
        owner = meDigitsCallback;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Digits.getSessionManager().clearActiveSession();
        owner.activity.onLoginError(error);
    }

}
