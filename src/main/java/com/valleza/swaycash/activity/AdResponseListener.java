/*
 * Turns the reply to a lock screen refresh into the activity's new ad list. It parses into the
 * activity's ad field, records the fetch time and reports the ad. It then filters and shuffles the
 * list in place, rebuilds the pager and redraws from the first entry.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;

import com.valleza.swaycash.ads.AdLoader;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.ShareUtils;

import java.util.Collections;

class AdResponseListener implements Response.Listener<String> {

    final LockScreenRefreshListener refresher;

    AdResponseListener(LockScreenRefreshListener refresher) {
        this.refresher = refresher;
    }

    @Override
    public void onResponse(String s) {
        handleAdResponse(s);
    }

    public void handleAdResponse(String response) {
        // Stopped first, so the spinner ends even when parsing yields no ad.
        refresher.activity.swipeLayout.setRefreshing(false);
        refresher.activity.ad = AdLoader.loadAds(response);
        // On a null parse result the previous list and pager stay untouched.
        if (refresher.activity.ad != null) {
            PrefsStore.putLong("lastGetADTime", System.currentTimeMillis());
            ShareUtils.reportAstillAd(refresher.activity.ad);
            refresher.activity.ad.ads = AdLoader.filterSilAds(refresher.activity.ad);
            Collections.shuffle(refresher.activity.ad.ads);
            // As on create, a reply without lock screen ads shows the default page.
            if (refresher.activity.ad.ads.isEmpty()) {
                refresher.activity.ad.ads.add(refresher.activity.createDefaultAd());
            }
            refresher.activity.setupAdPager();
            refresher.activity.applyAdResource(refresher.activity.ad.ads.get(0));
            refresher.activity.refreshUnlockView();
        }
    }
}
