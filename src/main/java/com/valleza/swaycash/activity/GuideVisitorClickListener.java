/*
 * Handles a click on the guide screen's visitor button. It sends the user to the home screen with
 * no login call and records the guide_visitor_mode event.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.ads.Analytics;

class GuideVisitorClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideVisitorClickListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public void onClick(View v) {
        activity.goToHome();
        Analytics.logEvent("guide_visitor_mode", activity);
    }
}
