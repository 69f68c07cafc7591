/*
 * A Volley string request that sends the shared request parameters plus a "medic" code as form
 * data. It authorises itself with a Bearer header built from the token stored under "tn".
 */
package com.valleza.swaycash.activity;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.RequestParams;

import java.util.HashMap;
import java.util.Map;

class GuideTokenRequest extends StringRequest {
    final GuideActivity activity;
    final String medicCode;

    GuideTokenRequest(GuideActivity guideActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String code) {
        super(method, url, listener, errorListener);
        activity = guideActivity;
        medicCode = code;
    }

    @Override
    protected Map<String, String> getParams() {
        Context context = AppUtils.getAppContext();
        // The parameters are rebuilt from the app context on each getParams call, and "medic" then
        // overwrites any entry of that name.
        Map<String, String> data = new RequestParams().build(context);
        data.put("medic", medicCode);
        return data;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token is read when Volley asks for headers, not at construction. If getString
        // returns null, the header becomes "Bearer null".
        String tn = PrefsStore.getString("tn");
        headers.put("Authorization", "Bearer " + tn);
        return headers;
    }
}
