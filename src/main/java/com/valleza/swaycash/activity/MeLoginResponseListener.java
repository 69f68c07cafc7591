/*
 * Volley success listener for a login request. It casts the reply to a String and passes it, with
 * the login type given at construction, to MeActivity.handleLoginResponse.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;

class MeLoginResponseListener implements Response.Listener{
    final MeActivity activity;
    final String loginType;
    MeLoginResponseListener(MeActivity meActivity, String loginType){
        activity = meActivity;
        this.loginType = loginType;
    }
    @Override
    public void onResponse(Object response) {
        handleLoginResponse((String) response);
    }

    public void handleLoginResponse(String response) {
        activity.handleLoginResponse(response, loginType);
    }

}
