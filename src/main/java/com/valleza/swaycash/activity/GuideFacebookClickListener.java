/*
 * Handles a click on the guide screen's Facebook button. It logs the click, records the
 * guide_login_fb analytics event and starts the activity's Facebook login flow.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.base.log.Logger;
import com.valleza.swaycash.ads.Analytics;

class GuideFacebookClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideFacebookClickListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public void onClick(View v) {
        Logger.log("FaceBook login");
        Analytics.logEvent("guide_login_fb", activity);
        activity.initFacebookLogin();
    }
}
