/*
 * Handles a successful splash-screen login reply. It clears loginPending, stores login type "0"
 * and records the invite code for analytics. It then saves the "tn" token through the activity,
 * refreshes the request parameters, sends the FCM token and starts the next screen.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

class SplashLoginListener implements Response.Listener {
    final SplashActivity activity;

    SplashLoginListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onResponse(Object response) {
        parseLoginResponse((String) response);
    }

    public void parseLoginResponse(String response) {
        activity.loginPending = false;
        // The steps run in order, so a reply missing "tn" or "invite_code" stops after login type
        // "0" is stored but before the token is saved. A retry toast is then shown and the next
        // screen is not started.
        try {
            JSONObject dataObject = new JSONObject(response);
            PrefsStore.putString("login_type", "0");
            String tn = dataObject.getString("tn");
            Analytics.setInviteCode(dataObject.getString("invite_code"));
            activity.saveToken(tn);
            RequestParams.refresh();
            NetworkHelper.sendFcmToken(false);
            activity.startNextScreen();
        } catch (JSONException e) {
            Crashlytics.logException(e);
            AppUtils.showToastRes(R.string.login_again);
        }
    }
}
