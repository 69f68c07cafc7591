package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleza.swaycash.ads.AppUtils;

class NewbieErrorListener implements Response.ErrorListener {
    final NewbieActivity activity;
    NewbieErrorListener(NewbieActivity argActivity){
        activity = argActivity;
    }
    @Override
    public void onErrorResponse(VolleyError arg0) {
        AppUtils.showToast("Network error");
    }

}
