/*
 * Each run adds one to OpenADActivity's count and, once the keyguard no longer restricts input,
 * opens the launching intent's "url" extra with an ACTION_VIEW intent and finishes the activity.
 * If no app can handle the link, the exception goes to Crashlytics and a toast is shown.
 */
package com.valleza.swaycash.activity;

import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.base.log.Logger;
import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;

import java.util.TimerTask;

class AdRedirectTask extends TimerTask {
    final OpenADActivity activity;
    final KeyguardManager keyguardManager;

    AdRedirectTask(OpenADActivity activity, KeyguardManager keyguardManager) {
        this.activity = activity;
        this.keyguardManager = keyguardManager;
    }

    @Override
    public void run() {
        activity.count++;
        Logger.d("LLL", "count = " + activity.count);
        // The counter is kept on the activity, so it persists between runs. The 60th run finishes
        // the activity without opening the link.
        if (activity.count >= 60) {
            activity.finish();
            return;
        }

        // open the ad url only once the screen is unlocked
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
            Logger.d("LLL", "startActivity");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri url = Uri.parse(activity.getIntent().getStringExtra("url"));
            intent.setData(url);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Crashlytics.logException(e);
                AppUtils.showToastRes(R.string.not_have_browser);
            }
            // finish is called whether or not a viewer was found, so the first run with input
            // unrestricted always ends the activity.
            activity.finish();
        }
    }
}
