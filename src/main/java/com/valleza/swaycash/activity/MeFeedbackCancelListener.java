/*
 * Cancel-button handler for the feedback dialog built by MeFeedbackClickListener; it closes that
 * dialog without opening the email client.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.ads.CommonDialog;

class MeFeedbackCancelListener implements View.OnClickListener {
    final MeFeedbackClickListener owner;
    final CommonDialog dialog;
    MeFeedbackCancelListener(MeFeedbackClickListener meFeedbackClickListener, CommonDialog commonDialog){
        owner = meFeedbackClickListener;
        dialog = commonDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
