/*
 * Confirm-button handler for the about dialog that MeAboutClickListener builds; a click dismisses
 * exactly the dialog passed to the constructor.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.ads.CommonDialog;

class MeAboutDismissListener implements View.OnClickListener {
    final MeAboutClickListener owner;
    final CommonDialog dialog;
    MeAboutDismissListener(MeAboutClickListener meAboutClickListener, CommonDialog commonDialog){
        owner = meAboutClickListener;
        dialog = commonDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
