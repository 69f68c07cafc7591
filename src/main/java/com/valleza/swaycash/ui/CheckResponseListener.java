/*
 * Volley success callback for AppRunningChecker's report: it shows the response text as a bonus
 * toast for 10 s and removes the reported ad from the Open model.
 */
package com.valleza.swaycash.ui;

import com.android.volley.Response;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.model.ValidAppAdModel;
import com.valleza.swaycash.model.ValidAppAdModel.ValidType;

class CheckResponseListener implements Response.Listener {
    final AppRunningChecker owner;

    CheckResponseListener(AppRunningChecker appRunningChecker) {
        owner = appRunningChecker;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires a String response body.
        handleResponse((String) response);

    }

    public void handleResponse(String result) {
        AppUtils.showBonusToast(result, 10 * 1000);
        // Removal goes through AdsEntity.equals, which matches on ai or pkg.
        ValidAppAdModel.create(ValidType.Open).remove(owner.ad);
    }
}
