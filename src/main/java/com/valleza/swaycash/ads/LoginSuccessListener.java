/*
 * Handles the login response by marking login type "0", storing the returned "tn" token that later
 * requests send as a bearer header, and passing the invite code to Analytics.
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response.Listener;
import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginSuccessListener implements Listener {
    LoginSuccessListener() {
    }

    public void onResponse(Object response) {
        this.handleLoginResponse((String)response);
    }

    public void handleLoginResponse(String response) {
        // getString throws if either key is missing, and the exception is then logged to
        // Crashlytics. Because login_type is written first, it stays set while the token is not
        // saved.
        try {
            JSONObject json = new JSONObject(response);
            PrefsStore.putString("login_type", "0");
            String token = json.getString("tn");
            String inviteCode = json.getString("invite_code");
            Analytics.setInviteCode(inviteCode);
            PrefsStore.putString("tn", token);
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }

    }
}
