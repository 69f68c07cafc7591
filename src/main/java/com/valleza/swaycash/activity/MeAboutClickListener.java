/*
 * Handles a tap on the about item of MeActivity. It logs an analytics event, then shows a
 * CommonDialog with a fixed title and the about text, whose confirm button closes it through
 * MeAboutDismissListener.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.CommonDialog;

class MeAboutClickListener implements View.OnClickListener {
    final MeActivity activity;
    MeAboutClickListener(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void onClick(View v) {
        Analytics.event("click_more_item_about").send(activity);
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle("MyApp 1.5.2r38");
        dialog.setContentRes(R.string.more_about_content);
        dialog.setConfirmListener(new MeAboutDismissListener(this, dialog));
        dialog.show();
    }

}
