/*
 * Handles a network error from the SMS login request that GuideDigitsCallback posts, reaching
 * GuideActivity through that callback. It closes the loading dialog, shows a login-error toast
 * tagged c:004 and passes the error to NetworkHelper.handleRainResponse.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.NetworkHelper;

class GuideSmsErrorListener implements Response.ErrorListener {
    final GuideDigitsCallback digitsCallback;

    GuideSmsErrorListener(GuideDigitsCallback guideDigitsCallback) {
        digitsCallback = guideDigitsCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        digitsCallback.activity.loadingDialog.dismiss();
        AppUtils.showToast(digitsCallback.activity.getString(R.string.login_error) + " (c:004)");
        NetworkHelper.handleRainResponse(digitsCallback.activity, error, "GuideActivity");
    }
}
