/*
 * Success handler for the SMS login request: it passes the String reply to
 * MeActivity.handleLoginResponse with login type "3", the Digits type that logout checks.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;

class MeSmsResponseListener implements Response.Listener{
    final MeDigitsCallback owner;
    MeSmsResponseListener(MeDigitsCallback meDigitsCallback){
        owner = meDigitsCallback;
    }
    @Override
    public void onResponse(Object response) {
        handleSmsResponse((String) response);
    }

    public void handleSmsResponse(String response) {
        owner.activity.handleLoginResponse(response, "3");
    }

}
