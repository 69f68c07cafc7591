/*
 * Handles a network error from a GuideActivity login request. It closes the loading dialog, shows
 * a login-error toast tagged c:001 and passes the error to NetworkHelper.handleRainResponse.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.NetworkHelper;

class GuideErrorListener implements Response.ErrorListener {
    final GuideActivity activity;

    GuideErrorListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An IllegalArgumentException from dismiss is only logged, so the toast and the error
        // handling below still run.
        try {
            activity.loadingDialog.dismiss();
        } catch (IllegalArgumentException e) {
            Crashlytics.logException(e);
        }
        AppUtils.showToast(AppUtils.getString(R.string.login_error) + " (c:001)");
        NetworkHelper.handleRainResponse(activity, error, "GuideActivity");
    }
}
