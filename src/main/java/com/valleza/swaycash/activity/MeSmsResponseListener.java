package com.valleza.swaycash.activity;

import com.android.volley.Response;

class MeSmsResponseListener implements Response.Listener{
    final MeDigitsCallback owner;
    MeSmsResponseListener(MeDigitsCallback argOwner){
        owner = argOwner;
    }
    @Override
    public void onResponse(Object arg0) {
        handleSmsResponse((String)arg0);
    }

    public void handleSmsResponse(String response) {
        owner.activity.handleLoginResponse(response, "3");
    }

}
