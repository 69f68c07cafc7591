/*
 * Error callback for the installed-ad report; it ignores every failure and nothing retries the
 * request.
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ReportErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
