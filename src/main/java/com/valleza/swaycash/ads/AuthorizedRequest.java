/*
 * Volley string request that sends only the shared RequestParams fields as params and carries the
 * stored "tn" token as a bearer Authorization header; NetworkHelper.requestPageWithTag uses it.
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class AuthorizedRequest extends StringRequest {
    AuthorizedRequest(int method, String url, Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    protected Map<String, String> getParams() {
        return new RequestParams().build(AppUtils.getAppContext());
    }

    /**
     * The token is read from PrefsStore on each call, so a token stored after the request was
     * built is still the one sent.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = PrefsStore.getString("tn");
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }
}
