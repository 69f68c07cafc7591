/*
 * Sends a like or unlike for one ad as a Volley string request. The body is the common request
 * params plus the ad id and the state. The header carries the stored "tn" value as a bearer token.
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a like (1) or unlike (0) of the ad "ai".
 */
final class LoveRequest extends StringRequest {
    final String adId;
    final int loveState;

    LoveRequest(int method, String url, Listener listener, ErrorListener errorListener, String adId, int loveState) {
        super(method, url, listener, errorListener);
        this.adId = adId;
        this.loveState = loveState;
    }

    protected Map<String, String> getParams() {
        // The common params are built when Volley asks for the body, so network, locale, zone and
        // time are current.
        Map<String, String> params = new RequestParams().build(AppUtils.getAppContext());
        params.put("ai", this.adId);
        // loveState is sent as text, "1" or "0".
        params.put("love", String.valueOf(this.loveState));
        return params;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // If "tn" was never stored, PrefsStore yields "-1" and the header becomes "Bearer -1".
        headers.put("Authorization", "Bearer " + PrefsStore.getString("tn"));
        return headers;
    }
}
