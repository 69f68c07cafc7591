/*
 * Handles a tap on the update item. It logs an analytics event and refuses while UpdateService is
 * already running. Otherwise it shows the update dialog only when the server-reported version code
 * is newer than this build.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.R;
import com.valleza.swaycash.service.UpdateService;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.AppUtils;

class MeUpdateClickListener implements View.OnClickListener {
    final MeActivity activity;
    MeUpdateClickListener(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void onClick(View v) {
        Analytics.event("click_more_item_update").send(activity);
        if (UpdateService.isRunning()) {
            AppUtils.showToastRes(R.string.update_service_running);
            return;
        }
        // 38 is the version code of this build
        if (activity.updateVersionCode > 38) {
            // Example: a server vc of 40 opens the dialog; 38 or lower shows the already-latest
            // toast.
            UpdateService.showUpdateDialog(activity, activity.updateVersionName, activity.updateUrl, activity.updateLog);
        }else{
            AppUtils.showToastRes(R.string.update_latest_version);
        }
    }

}
