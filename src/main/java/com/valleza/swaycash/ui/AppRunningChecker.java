/*
 * Watches whether a launched ad's app runs in the foreground and reports it. start bumps the
 * shared AdListPanel.launchCounter, records it and schedules run through AppUtils.postDelayed.
 * Each run re-reads the foreground processes and counts sightings of the ad's package. Once the
 * count is high enough, it posts the ad's ai and as with a CheckResponseListener, which shows the
 * bonus and removes the ad from the Open model.
 */
package com.valleza.swaycash.ui;

import android.text.TextUtils;

import com.log.util.LogUtil;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.NetworkHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppRunningChecker implements Runnable {
    /**
     * Never reset, so sightings need not be consecutive: seen on ticks 1, 3, 7 and 9, the report
     * goes out on tick 9.
     */
    int runningHits = 0;
    AD.AdsEntity ad;
    private int count = 0;
    /**
     * Snapshot of launchCounter taken in start.
     */
    private int launchId;
    private String mPackageName;


    public AppRunningChecker(AD.AdsEntity ad) {
        mPackageName = ad.pkg;
        this.ad = ad;

    }

    // Polls every 20 s, at most 30 times; reports the ad once its app has been seen running 4 times
    @Override
    public void run() {
        // Any later start changes launchCounter, so this checker returns without rescheduling and
        // its chain ends.
        if (launchId != AdListPanel.launchCounter) {
            return;
        }

        count++;

        LogUtil.d("CHECK", "check count --> " + count);

        // After 30 checks (20 s × 30 = 600 s) the method neither checks nor reschedules, so
        // polling ends without a report.
        if (count <= 30) {
            List<AndroidAppProcess> processes = AndroidProcesses.getRunningForegroundApps(AppUtils.getAppContext());

            for (AndroidAppProcess process : processes) {
                String pn = process.getPackageName();
                LogUtil.d("CHECK", "current running aplication --> " + pn);
                if (TextUtils.equals(pn, mPackageName)) {
                    runningHits++;

                    if (runningHits >= 4) {
                        LogUtil.d("CHECK", "user running AD application");

                        Map<String, String> params = new HashMap<>();
                        params.put("ai", ad.ai);
                        params.put("as", ad.as);

                        NetworkHelper.requestWithParams("http://rewards.example/api/e/arun", new CheckResponseListener(this), null, params, null, null);
                        // Returning skips the postDelayed below, so one checker reports at most
                        // once.
                        return;
                    }
                }
            }

            AppUtils.postDelayed(this, 20 * 1000);
        }

    }

    public void start() {

        // Modulo keeps the counter in 0–1023, so ids repeat every 1024 starts.
        AdListPanel.launchCounter = (AdListPanel.launchCounter + 1) % 1024;

        launchId = AdListPanel.launchCounter;

        // The first check runs 20 s after start, not immediately.
        AppUtils.postDelayed(this, 20 * 1000);

    }
}
