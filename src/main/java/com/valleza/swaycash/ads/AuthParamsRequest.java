/*
 * Volley string request that sends the shared RequestParams fields plus two caller values as form
 * params, and carries the stored "tn" token as a bearer Authorization header;
 * NetworkHelper.reportEvent queues it as a POST.
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class AuthParamsRequest extends StringRequest {
    final String firstParam;
    final String secondParam;

    AuthParamsRequest(int method, String url, Listener listener, ErrorListener errorListener, String first, String second) {
        super(method, url, listener, errorListener);
        this.firstParam = first;
        this.secondParam = second;
    }

    /**
     * A fresh base map is built on each call before "ai" and "as" are added, so these two values
     * overwrite any same keys the base map holds.
     */
    protected Map<String, String> getParams() {
        Map<String, String> params = new RequestParams().build(AppUtils.getAppContext());
        params.put("ai", this.firstParam);
        params.put("as", this.secondParam);
        return params;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = PrefsStore.getString("tn");
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }
}
