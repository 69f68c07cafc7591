package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MeErrorListener implements Response.ErrorListener {
    final MeActivity activity;
    MeErrorListener(MeActivity argActivity){
        activity = argActivity;
    }
    @Override
    public void onErrorResponse(VolleyError arg0) {
        activity.onLoginError(arg0);
    }

}
