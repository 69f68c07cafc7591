/*
 * Handles a tap on the rate-us item: records an analytics event, then leaves opening the store
 * page to MeActivity.openAppStore.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.ads.Analytics;

class MeRateUsClickListener implements View.OnClickListener {
    final MeActivity activity;
    MeRateUsClickListener(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void onClick(View v) {
        Analytics.event("click_more_item_rate_us").send(activity);
        activity.openAppStore();
    }

}
