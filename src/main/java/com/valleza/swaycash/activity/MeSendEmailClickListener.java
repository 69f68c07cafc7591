/*
 * Confirm handler of the feedback dialog. It starts a mail view for a fixed feedback address with
 * an empty subject and body, then dismisses the dialog whether or not a mail app was found.
 */
package com.valleza.swaycash.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.CommonDialog;

class MeSendEmailClickListener implements View.OnClickListener {
    final MeFeedbackClickListener owner;
    final CommonDialog dialog;
    MeSendEmailClickListener(MeFeedbackClickListener meFeedbackClickListener, CommonDialog commonDialog){
        owner = meFeedbackClickListener;
        dialog = commonDialog;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("mailto:feedback@mail.example?subject= &body="));
        // With no app for mailto links, startActivity throws ActivityNotFoundException; it is
        // logged and a toast says no email app is present.
        try{
            owner.activity.startActivity(intent);
        }catch(ActivityNotFoundException e){
            Crashlytics.logException(e);
            AppUtils.showToastRes(R.string.not_have_email);
        }
        dialog.dismiss();
    }

}
