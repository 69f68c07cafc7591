/*
 * Handles a successful home request started by the fragment's initial or forced loads. Unlike the
 * refresh listener, it always builds a new adapter. After storing the filtered ads it clears the
 * activity's splash flag, so later non-forced loads in HomeFragment take the cached branch.
 */
package com.valleza.swaycash.topup;

import com.android.volley.Response;
import com.tools.log.Logger;
import com.valleza.swaycash.adapter.AdAdapter;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.ads.AdLoader;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.ShareUtils;

class HomeDataResponseListener implements Response.Listener<String> {

    final HomeFragment homeFragment;

    HomeDataResponseListener(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(String response) {
        homeFragment.stopLoading();

        AD ad = AdLoader.loadAds(response);
        Logger.print("response : " + response);
        // When the response cannot be parsed nothing changes, including the splash flag, so the
        // next non-forced load still goes to the network.
        if (ad != null) {
            ad.ads = AdLoader.filterSifAds(ad);
            AdAdapter.adData = ad;
            PrefsStore.putLong("lastGetADTime", System.currentTimeMillis());
            homeFragment.checkUpdate();
            homeFragment.showMessage();
            homeFragment.showNewbieBanner();
            ShareUtils.reportAstillAd(AdAdapter.adData);
            homeFragment.initAdapter();
            homeFragment.homeActivity.setSplashShown(false);
        }
    }
}
