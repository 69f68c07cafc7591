/*
 * Registers the application context with AppUtils when the process starts, so the static helpers
 * can work.
 */
package com.valleza.swaycash;

import android.app.Application;

import com.valleza.swaycash.ads.AppUtils;

public class SwayApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.setAppContext(this);
    }
}
