/*
 * Completes a Digits phone-number login for MeActivity. On success it shows the loading dialog,
 * signs OAuth Echo headers from the session's Twitter token, and posts them to the SMS login
 * endpoint. MeSmsResponseListener and MeSmsErrorListener then hand the reply back to the activity.
 */
package com.valleza.swaycash.activity;

import com.debug.log.DebugLog;
import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsOAuthSigning;
import com.digits.sdk.android.DigitsSession;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.ShareUtils;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.util.Map;

class MeDigitsCallback implements AuthCallback {
    final MeActivity activity;
    MeDigitsCallback(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void success(DigitsSession session, String phoneNumber) {
        activity.showLoadingDialog();
        DigitsOAuthSigning newAuthToken = new DigitsOAuthSigning(ShareUtils.getTwitterAuthConfig(), (TwitterAuthToken)session.getAuthToken());
        Map<String, String> authParams = newAuthToken.getOAuthEchoHeadersForVerifyCredentials();
        NetworkHelper.requestWithParams("https://api.example/api/login/sms", new MeSmsResponseListener(this), new MeSmsErrorListener(this),
                null, authParams, activity.TAG);
    }

    @Override
    public void failure(DigitsException exception) {
        // Failure is only logged; the loading dialog is shown in success alone, so there is
        // nothing to close here.
        DebugLog.log(exception.getErrorCode());
    }

}
