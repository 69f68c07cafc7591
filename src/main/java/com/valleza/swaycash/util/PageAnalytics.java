/*
 * Measures how long each screen stays resumed: onResume stores the current time under the
 * activity's class name, and onPause removes it and logs the elapsed milliseconds to Analytics. A
 * pause with no stored time logs nothing, and a second resume overwrites the first time.
 */
package com.valleza.swaycash.util;

import android.app.Activity;

import com.valleza.swaycash.ads.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Page times: a screen's time from resume to pause goes to Analytics.
 */
public class PageAnalytics {
    private static final Map<String, Long> resumeTimes = new HashMap<>();

    public static void onResume(Activity activity) {
        resumeTimes.put(activity.getClass().getName(), System.currentTimeMillis());
    }

    public static void onPause(Activity activity) {
        Long start = resumeTimes.remove(activity.getClass().getName());
        if (start != null) {
            Analytics.logPageDuration(activity, activity.getClass().getSimpleName(), System.currentTimeMillis() - start);
        }
    }
}
