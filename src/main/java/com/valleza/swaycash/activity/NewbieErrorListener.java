/*
 * Error handler for NewbieActivity's request: any Volley failure shows a generic network-error
 * toast and leaves the task list unchanged.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleza.swaycash.ads.AppUtils;

class NewbieErrorListener implements Response.ErrorListener {
    final NewbieActivity activity;
    NewbieErrorListener(NewbieActivity newbieActivity){
        activity = newbieActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showToast("Network error");
    }

}
