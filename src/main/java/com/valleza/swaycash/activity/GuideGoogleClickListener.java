/*
 * Handles a click on the guide screen's Google button. It prepares Google sign-in on the activity,
 * starts it and then records the guide_login_gg event.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.base.log.Logger;
import com.valleza.swaycash.ads.Analytics;

class GuideGoogleClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideGoogleClickListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public void onClick(View v) {
        Logger.log("Google login");
        // Sign-in is set up again on every click, always before it is started.
        activity.initGoogleSignIn();
        activity.startGoogleSignIn();
        Analytics.logEvent("guide_login_gg", activity);
    }
}
