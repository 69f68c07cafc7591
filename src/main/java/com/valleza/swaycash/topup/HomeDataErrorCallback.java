/*
 * Handles a failed home request started by the fragment's own loads. It ends both loading
 * indicators and shows a toast. If a cached ad JSON string exists, it parses and filters it,
 * publishes it as the shared ad data, and rebuilds the banner and adapter.
 */
package com.valleza.swaycash.topup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleza.swaycash.adapter.AdAdapter;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.ads.AdCacheStore;
import com.valleza.swaycash.ads.AdLoader;
import com.valleza.swaycash.ads.AdParser;
import com.valleza.swaycash.ads.AppUtils;

class HomeDataErrorCallback implements Response.ErrorListener {

    final HomeFragment homeFragment;

    HomeDataErrorCallback(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        homeFragment.stopLoading();

        AppUtils.showToast("Network error");

        // fall back to the cached ads
        String adJsonStr = AdCacheStore.loadString("adCache");
        // With no cache, only the toast appears and the list keeps whatever adapter it already
        // had.
        if (adJsonStr != null) {
            AD ad = new AdParser().parse(adJsonStr);
            ad.ads = AdLoader.filterSifAds(ad);
            AdAdapter.adData = ad;
            homeFragment.showNewbieBanner();
            homeFragment.initAdapter();
        }
    }
}
