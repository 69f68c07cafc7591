/*
 * Volley error handler that forwards any failed request to MeActivity.onLoginError, leaving error
 * display to the activity.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MeErrorListener implements Response.ErrorListener {
    final MeActivity activity;
    MeErrorListener(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onLoginError(error);
    }

}
