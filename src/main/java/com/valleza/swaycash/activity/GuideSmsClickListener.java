/*
 * Handles a click on the guide screen's SMS button. It starts the activity's Digits phone login
 * first and then records the guide_login_sms analytics event.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.ads.Analytics;

class GuideSmsClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideSmsClickListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startDigitsLogin();
        Analytics.logEvent("guide_login_sms", activity);
    }
}
