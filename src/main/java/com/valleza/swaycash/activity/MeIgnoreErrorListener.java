/*
 * Volley error listener with an empty body: a request given this listener fails silently, with no
 * message and no change to MeActivity.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MeIgnoreErrorListener implements Response.ErrorListener {
    final MeActivity activity;
    MeIgnoreErrorListener(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
    }

}
