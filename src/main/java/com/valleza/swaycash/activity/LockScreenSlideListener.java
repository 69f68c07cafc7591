/*
 * On a slide up it logs the event, opens the splash screen and finishes the lock screen, so back
 * navigation does not return to it.
 */
package com.valleza.swaycash.activity;

import android.content.Intent;

import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.view.SwaySwipe.SlideUpListenter;

class LockScreenSlideListener implements SlideUpListenter {
    final LockScreenActivity activity;

    LockScreenSlideListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void slideUp() {
        Analytics.event("lock_to_app").send(activity);
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
