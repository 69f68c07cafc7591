/*
 * Cancel-button handler for the screen-lock dialog built by MeScreenLockClickListener; it closes
 * that dialog without opening the system password settings.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.ads.CommonDialog;

class MeScreenLockCancelListener implements View.OnClickListener {
    final MeScreenLockClickListener owner;
    final CommonDialog dialog;
    MeScreenLockCancelListener(MeScreenLockClickListener meScreenLockClickListener, CommonDialog commonDialog){
        owner = meScreenLockClickListener;
        dialog = commonDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
