/*
 * Handles a failed pull-to-refresh home request. It reaches the fragment through the refresh
 * listener, stops the spinner and shows a toast, and it has no fallback to cached ads.
 */
package com.valleza.swaycash.topup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleza.swaycash.ads.AppUtils;

class HomeDataErrorListener implements Response.ErrorListener {

    final HomeRefreshListener refreshListener;

    HomeDataErrorListener(HomeRefreshListener refreshListener) {

        this.refreshListener = refreshListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        refreshListener.homeFragment.stopLoading();

        AppUtils.showToast("Network error");
    }
}
