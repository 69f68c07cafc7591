/*
 * Handles a tap on the feedback item. It logs an analytics event and shows a CommonDialog whose
 * cancel button closes it, and whose confirm button, relabelled as send email, hands off to
 * MeSendEmailClickListener.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.CommonDialog;

class MeFeedbackClickListener implements View.OnClickListener {
    final MeActivity activity;
    MeFeedbackClickListener(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void onClick(View v) {
        Analytics.event("click_more_item_feedback").send(activity);
        // Each tap builds a new dialog, and both button listeners hold this instance so they
        // dismiss the right one.
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleRes(R.string.more_feedback);
        dialog.setContentRes(R.string.more_feedback_dialog_content);
        dialog.setCancelListener(new MeFeedbackCancelListener(this, dialog));
        dialog.setConfirmRes(R.string.more_feedback_send_email);
        dialog.setConfirmListener(new MeSendEmailClickListener(this, dialog));
        dialog.show();
    }

}
