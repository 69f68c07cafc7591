/*
 * Tags the given intent with the ACTION_SPLASH action, starts it from the splash activity and then
 * finishes the splash activity.
 */
package com.valleza.swaycash.activity;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
    final SplashActivity activity;
    final Intent intent;

    SplashLaunchRunnable(SplashActivity splashActivity, Intent nextIntent) {
        activity = splashActivity;
        intent = nextIntent;
    }

    @Override
    public void run() {
        intent.setAction("ACTION_SPLASH");
        activity.startActivity(intent);
        activity.finish();
    }
}
