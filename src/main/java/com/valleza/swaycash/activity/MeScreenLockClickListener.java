/*
 * Handles a tap on the screen-lock item. It logs an analytics event and shows a CommonDialog whose
 * cancel button only closes it, and whose confirm button opens the system new-password screen
 * through MeSetPasswordClickListener.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.CommonDialog;

class MeScreenLockClickListener implements View.OnClickListener {
    final MeActivity activity;
    MeScreenLockClickListener(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void onClick(View v) {
        Analytics.event("click_more_item_screen_lock").send(activity);
        // A new dialog is built per tap, and both listeners receive it so they dismiss the right
        // one.
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleRes(R.string.more_screen_dialog_title);
        dialog.setContentRes(R.string.more_screen_dialog_content);
        dialog.setCancelListener(new MeScreenLockCancelListener(this, dialog));
        dialog.setConfirmListener(new MeSetPasswordClickListener(this, dialog));
        dialog.show();
    }

}
