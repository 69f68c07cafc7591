/*
 * Parses a successful login reply for GuideActivity. A JSON body holding "tn" and "invite_code" is
 * passed to activity.onLoginSuccess together with the login type fixed at construction.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;

class GuideLoginListener implements Response.Listener {
    final GuideActivity activity;
    final String loginType;

    GuideLoginListener(GuideActivity guideActivity, String loginType) {
        activity = guideActivity;
        this.loginType = loginType;
    }

    @Override
    public void onResponse(Object response) {
        parseLoginResponse((String) response);
    }

    public void parseLoginResponse(String response) {
        try {
            JSONObject dataObject = new JSONObject(response);
            String tn = dataObject.getString("tn");
            activity.onLoginSuccess(tn, loginType, dataObject.getString("invite_code"));
        } catch (JSONException e) {
            // A body that is not JSON, or that lacks either key, lands here. The dialog is closed,
            // NetworkHelper.login is called, the raw reply is logged with its cause and a retry
            // toast is shown.
            activity.loadingDialog.dismiss();
            NetworkHelper.login(activity, "GuideActivity");
            Crashlytics.logException(new RuntimeException(response, e));
            AppUtils.showToastRes(R.string.login_again);
        }
    }
}
