package com.valleza.swaycash.activity;

import com.android.volley.Response;

class MeLoginResponseListener implements Response.Listener{
    final MeActivity activity;
    final String loginType;
    MeLoginResponseListener(MeActivity argActivity, String argLoginType){
        activity = argActivity;
        loginType = argLoginType;
    }
    @Override
    public void onResponse(Object arg0) {
        handleLoginResponse((String)arg0);
    }

    public void handleLoginResponse(String response) {
        activity.handleLoginResponse(response, loginType);
    }

}
