/*
 * Success callback for the installed-ad report. It casts the body to String and hands it to
 * handleResponse, which does nothing with it.
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response;

final class ReportResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {

    }
}
