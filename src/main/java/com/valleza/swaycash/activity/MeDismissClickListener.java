/*
 * Generic button handler for a CommonDialog created in MeActivity; clicking it dismisses that
 * dialog and touches nothing else on the activity.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.ads.CommonDialog;

class MeDismissClickListener implements View.OnClickListener {
    final MeActivity activity;
    final CommonDialog dialog;
    MeDismissClickListener(MeActivity meActivity, CommonDialog commonDialog){
        activity = meActivity;
        dialog = commonDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
