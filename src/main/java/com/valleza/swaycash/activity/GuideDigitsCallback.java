/*
 * Handles the outcome of a Digits phone-number sign-in for GuideActivity. On success it turns the
 * session token into OAuth Echo headers, shows the activity's loading dialog and posts the headers
 * to the SMS login endpoint. The reply goes to GuideSmsLoginListener or GuideSmsErrorListener,
 * which reach the activity through this callback's field.
 */
package com.valleza.swaycash.activity;

import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsOAuthSigning;
import com.digits.sdk.android.DigitsSession;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.ShareUtils;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.util.Map;

class GuideDigitsCallback implements AuthCallback {
    final GuideActivity activity;

    GuideDigitsCallback(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public void success(DigitsSession session, String phoneNumber) {
        // The cast needs the session to hold a TwitterAuthToken; any other token type throws
        // ClassCastException.
        TwitterAuthToken authToken = (TwitterAuthToken) session.getAuthToken();
        DigitsOAuthSigning signing = new DigitsOAuthSigning(ShareUtils.getTwitterAuthConfig(), authToken);
        Map<String, String> params = signing.getOAuthEchoHeadersForVerifyCredentials();
        activity.showLoadingDialog();
        // The loading dialog shown just before is closed by GuideSmsErrorListener.
        // GuideSmsLoginListener closes it only when the reply does not parse.
        NetworkHelper.requestWithParams("https://rewards.example/api/login/sms", new GuideSmsLoginListener(this), new GuideSmsErrorListener(this), null, params, "GuideActivity");
    }

    @Override
    public void failure(DigitsException error) {
        // A failed sign-in only shows a retry toast, and no request is sent.
        AppUtils.showToastRes(R.string.login_again);
    }
}
