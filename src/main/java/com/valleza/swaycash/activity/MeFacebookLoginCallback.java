/*
 * Receives the Facebook login result for MeActivity. On success it encodes the access token and
 * sends it, with account type "1", to the Facebook login endpoint through
 * activity.loginWithServer.
 */
package com.valleza.swaycash.activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.Rc4Encoder;

class MeFacebookLoginCallback implements FacebookCallback<LoginResult> {
    final MeActivity activity;
    MeFacebookLoginCallback(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void onSuccess(LoginResult loginResult) {
        loginWithFacebookToken(loginResult);
    }

    public void loginWithFacebookToken(LoginResult loginResult) {
        AccessToken token = loginResult.getAccessToken();
        // The token string is encoded with Rc4Encoder under a fixed key before it is passed on.
        String encodedToken = Rc4Encoder.encode(token.getToken(), "ENCODE_KEY_PLACEHOLDER");
        String accountType = "1";
        activity.loginWithServer("https://api.example/api/login/facebook", encodedToken, accountType);
    }

    /**
     * Cancelling is silent and leaves the user on the screen; only an error shows a toast.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        AppUtils.showToast("facebook login error");
    }

}
