package com.valleza.swaycash.ads;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Anonymous login: only the common params, the referrer among them when there is one.
 */
final class LoginRequest extends StringRequest {
    LoginRequest(int method, String url, Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    protected Map<String, String> getParams() {
        return new RequestParams().build(AppUtils.getAppContext());
    }
}
