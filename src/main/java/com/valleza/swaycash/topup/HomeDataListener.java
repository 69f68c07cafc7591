/*
 * Handles a successful pull-to-refresh home request. It parses the response, and only when parsing
 * yields data does it filter the ads and store them as the shared ad data. It then records the
 * fetch time and runs the update check, message and report steps. Finally it refreshes the
 * existing adapter or builds a new one.
 */
package com.valleza.swaycash.topup;

import com.android.volley.Response;
import com.valleza.swaycash.adapter.AdAdapter;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.ads.AdLoader;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.ShareUtils;

class HomeDataListener implements Response.Listener<String> {

    final HomeRefreshListener refreshListener;

    HomeDataListener(HomeRefreshListener refreshListener) {

        this.refreshListener = refreshListener;
    }

    @Override
    public void onResponse(String response) {
        refreshListener.homeFragment.stopLoading();

        AD ad = AdLoader.loadAds(response);
        // A null parse result leaves the previous shared data and the list untouched; only the
        // spinner has been stopped.
        if (ad != null) {
            ad.ads = AdLoader.filterSifAds(ad);
            AdAdapter.adData = ad;
            refreshListener.homeFragment.showNewbieBanner();

            PrefsStore.putLong("lastGetADTime", System.currentTimeMillis());
            refreshListener.homeFragment.checkUpdate();
            refreshListener.homeFragment.showMessage();
            ShareUtils.reportAstillAd(AdAdapter.adData);
            // An adapter created by an earlier load is reused and notified; initAdapter runs only
            // when no earlier load created one.
            if (refreshListener.homeFragment.adapter != null) {
                refreshListener.homeFragment.adapter.notifyDataSetChanged();
            } else {
                refreshListener.homeFragment.initAdapter();
            }
        }
    }
}
