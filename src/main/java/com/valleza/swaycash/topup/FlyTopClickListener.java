/*
 * Handles taps on the home back-to-top button by logging a "home_back" event and then forcing a
 * fresh home data request through the fragment.
 */
package com.valleza.swaycash.topup;

import android.view.View;

import com.valleza.swaycash.ads.Analytics;

class FlyTopClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    FlyTopClickListener(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent("home_back", homeFragment.getActivity());
        homeFragment.loadHomeData(true);
    }
}
