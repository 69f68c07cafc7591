/*
 * Volley string request that uploads the stored FCM token under "token", alongside the shared
 * RequestParams fields, authorized with the stored bearer token; NetworkHelper.sendFcmToken queues
 * it.
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class FcmTokenRequest extends StringRequest {
    FcmTokenRequest(int method, String url, Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    protected Map<String, String> getParams() {
        Map<String, String> params = new RequestParams().build(AppUtils.getAppContext());
        // The token is read from PrefsStore when Volley asks for the params, not when the request
        // is constructed.
        params.put("token", PrefsStore.getString("fcmToken"));
        return params;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsStore.getString("tn"));
        return headers;
    }
}
