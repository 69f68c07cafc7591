package com.valleza.swaycash.activity;

import android.content.Intent;

/**
 * Launches the prepared intent with the splash action set, then closes the splash screen.
 */
class SplashLaunchRunnable implements Runnable {
    final SplashActivity activity;
    final Intent intent;

    SplashLaunchRunnable(SplashActivity splashActivity, Intent intent1) {
        activity = splashActivity;
        intent = intent1;
    }

    @Override
    public void run() {
        intent.setAction("ACTION_SPLASH");
        activity.startActivity(intent);
        activity.finish();
    }
}
