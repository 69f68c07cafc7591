/*
 * Receives the result of a Facebook login for GuideActivity. On success the access-token string
 * goes to activity.loginToServer with the Facebook endpoint and login type "1". An error shows a
 * toast, and a cancel does nothing.
 */
package com.valleza.swaycash.activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.valleza.swaycash.ads.AppUtils;

class GuideFacebookCallback implements FacebookCallback {
    final GuideActivity activity;

    GuideFacebookCallback(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public void onSuccess(Object result) {
        // The callback is used without a type argument, so the result arrives as Object and must
        // be a LoginResult for this cast to hold.
        handleAccessToken((LoginResult) result);
    }

    public void handleAccessToken(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        String token = accessToken.getToken();
        // The SMS path passes login type "3" to onLoginSuccess instead.
        activity.loginToServer("https://rewards.example/api/login/facebook", token, "1");
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {
        AppUtils.showToast("facebook login error");
    }
}
