/*
 * Volley string request that merges caller-supplied params and headers over shared defaults: the
 * RequestParams fields for the body and a bearer Authorization header from the stored token.
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class CustomParamsRequest extends StringRequest {
    final Map<String, String> params;
    final Map<String, String> headers;

    CustomParamsRequest(int method, String url, Listener listener, ErrorListener errorListener, Map<String, String> extraParams, Map<String, String> extraHeaders) {
        super(method, url, listener, errorListener);
        this.params = extraParams;
        this.headers = extraHeaders;
    }

    protected Map<String, String> getParams() {
        Map<String, String> requestParams = new RequestParams().build(AppUtils.getAppContext());
        // Caller params are added last, so a key present in both maps takes the caller's value; a
        // null map adds nothing.
        if (this.params != null) {
            requestParams.putAll(this.params);
        }

        return requestParams;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + PrefsStore.getString("tn"));
        // Likewise, an "Authorization" entry in the extra headers replaces the bearer token built
        // above.
        if (this.headers != null) {
            headerMap.putAll(this.headers);
        }

        return headerMap;
    }
}
