/*
 * POST request for the installed-ad report. Its form body is the common RequestParams set plus the
 * comma-joined ad ids under "a". Each call carries a bearer token read from preferences under
 * "tn".
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class ReportRequest extends StringRequest {
    final String adIds;

    ReportRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String adIds) {
        super(method, url, listener, errorListener);
        this.adIds = adIds;
    }

    @Override
    protected Map<String, String> getParams() {
        // The ids are put after build, so they replace any "a" value the common params might
        // contain.
        Map<String, String> params = new RequestParams().build(AppUtils.getAppContext());
        params.put("a", adIds);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = PrefsStore.getString("tn");
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }
}
