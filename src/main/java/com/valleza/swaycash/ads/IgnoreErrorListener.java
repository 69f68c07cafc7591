/*
 * Volley error listener that drops every error without action; reportEvent uses it, so a failed
 * report produces no feedback.
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class IgnoreErrorListener implements ErrorListener {
    IgnoreErrorListener() {
    }

    public void onErrorResponse(VolleyError error) {
    }
}
