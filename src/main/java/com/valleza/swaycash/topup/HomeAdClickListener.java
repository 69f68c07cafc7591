/*
 * Routes taps on home ad list rows. It reads the tapped entry's type from the shared
 * AdAdapter.adData, logs a click event for types 1 and 3, and then passes every click to the
 * common ad click handler.
 */
package com.valleza.swaycash.topup;

import android.view.View;

import com.valleza.swaycash.adapter.AdAdapter;
import com.valleza.swaycash.adapter.AdItemClickListener;
import com.valleza.swaycash.ads.AdClickHandler;
import com.valleza.swaycash.ads.Analytics;

class HomeAdClickListener implements AdItemClickListener {

    final HomeFragment homeFragment;

    HomeAdClickListener(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is used directly as an index into AdAdapter.adData.ads, the list filled by the
        // home data callbacks.
        int type = AdAdapter.adData.ads.get(position).t;

        if (type == 1) {
            Analytics.event("click_home_news").send(homeFragment.getActivity());
        } else if (type == 3) {
            Analytics.event("click_home_invite").send(homeFragment.getActivity());
        }
        // This runs for every type, so types other than 1 and 3 are handled without a click event.
        AdClickHandler.handleAdClick(homeFragment.getActivity(), AdAdapter.adData, position, false);

    }
}
