/*
 * Confirm handler of the screen-lock dialog. It asks the system to show its set-new-password
 * screen through the owner's activity, then dismisses the dialog in every case.
 */
package com.valleza.swaycash.activity;

import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.CommonDialog;

class MeSetPasswordClickListener implements View.OnClickListener {
    final MeScreenLockClickListener owner;
    final CommonDialog dialog;
    MeSetPasswordClickListener(MeScreenLockClickListener meScreenLockClickListener, CommonDialog commonDialog){
        owner = meScreenLockClickListener;
        dialog = commonDialog;
    }
    @Override
    public void onClick(View v) {
        // If no activity handles ACTION_SET_NEW_PASSWORD, the exception is logged and a toast is
        // shown instead of the app crashing.
        try{
            Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
            owner.activity.startActivity(intent);
        }catch(ActivityNotFoundException e){
            Crashlytics.logException(e);
            AppUtils.showToast("Sorry, cannot find the page");
        }
        dialog.dismiss();
    }

}
