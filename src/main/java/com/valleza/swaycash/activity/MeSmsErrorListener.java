package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MeSmsErrorListener implements Response.ErrorListener {
    final MeDigitsCallback owner;
    MeSmsErrorListener(MeDigitsCallback argOwner){
        owner = argOwner;
    }
    @Override
    public void onErrorResponse(VolleyError arg0) {
        com.digits.sdk.android.ax.fC().gw();
        owner.activity.onLoginError(arg0);
    }

}
