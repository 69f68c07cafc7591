/*
 * Parses the reply to the SMS login request posted by GuideDigitsCallback, reaching GuideActivity
 * through that callback. A JSON body holding "tn" and "invite_code" goes to onLoginSuccess with
 * login type "3".
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GuideSmsLoginListener implements Response.Listener {
    final GuideDigitsCallback digitsCallback;

    GuideSmsLoginListener(GuideDigitsCallback guideDigitsCallback) {
        digitsCallback = guideDigitsCallback;
    }

    @Override
    public void onResponse(Object response) {
        parseLoginResponse((String) response);
    }

    public void parseLoginResponse(String response) {
        try {
            JSONObject dataObject = new JSONObject(response);
            String tn = dataObject.getString("tn");
            digitsCallback.activity.onLoginSuccess(tn, "3", dataObject.getString("invite_code"));
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks a key, is logged raw with its cause, the
            // dialog is closed and a retry toast is shown. Unlike GuideLoginListener, no
            // NetworkHelper.login call follows.
            Crashlytics.logException(new RuntimeException(response, e));
            digitsCallback.activity.loadingDialog.dismiss();
            AppUtils.showToastRes(R.string.login_again);
        }
    }
}
