/*
 * Handles a failed lock screen ad refresh by showing a network error toast and turning off the
 * refresh spinner that the swipe gesture started.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.valleza.swaycash.ads.AppUtils;

class AdErrorListener implements Response.ErrorListener {
    final LockScreenRefreshListener refresher;

    AdErrorListener(LockScreenRefreshListener refresher) {
        this.refresher = refresher;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppUtils.showToast("Network error");
        refresher.activity.swipeLayout.setRefreshing(false);
    }
}
