/*
 * Handles a tap on the orders item: records an analytics event, then opens HistoryActivity with an
 * intent that carries no extras.
 */
package com.valleza.swaycash.activity;

import android.content.Intent;
import android.view.View;

import com.valleza.swaycash.ads.Analytics;

class MeOrdersClickListener implements View.OnClickListener {
    final MeActivity activity;
    MeOrdersClickListener(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void onClick(View v) {
        Analytics.event("click_more_item_orders").send(activity);
        Intent intent = new Intent(activity, HistoryActivity.class);
        activity.startActivity(intent);
    }

}
