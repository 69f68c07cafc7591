package com.valleza.swaycash.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.CommonDialog;

class MeSetPasswordClickListener implements View.OnClickListener {
    final MeScreenLockClickListener owner;
    final CommonDialog dialog;
    MeSetPasswordClickListener(MeScreenLockClickListener argOwner, CommonDialog argDialog){
        owner = argOwner;
        dialog = argDialog;
    }
    @Override
    public void onClick(View v) {
        try{
            Intent intent = new Intent("android.app.action.SET_NEW_PASSWORD");
            owner.activity.startActivity(intent);
        }catch(ActivityNotFoundException e){
            Crashlytics.logException(e);
            AppUtils.showToast("Sorry, cannot find the page");
        }
        dialog.dismiss();
    }

}
