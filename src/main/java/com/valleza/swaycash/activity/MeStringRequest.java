/*
 * Volley string request for MeActivity that sends the common RequestParams fields plus a medic
 * value, and authorises itself with the stored tn token as a Bearer header.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.RequestParams;

import java.util.HashMap;
import java.util.Map;

class MeStringRequest extends StringRequest {
    final MeActivity activity;
    final String medic;
    MeStringRequest(MeActivity meActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String medicCode){
        super(method, url, listener, errorListener);
        activity = meActivity;
        medic = medicCode;
    }
    @Override
    protected Map<String, String> getParams() {
        // Volley reads getParams only for POST or PUT bodies; medic is put last, so it overrides
        // any medic key from RequestParams.
        Map<String, String> params = new RequestParams().build(AppUtils.getAppContext());
        params.put("medic", medic);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<String, String>();
        // After logout, tn holds "-1", so requests then send "Bearer -1".
        params.put("Authorization", "Bearer " + PrefsStore.getString("tn"));
        return params;
    }

}
