package com.valleza.swaycash.service;

import android.view.View;

import com.valleza.swaycash.ads.CommonDialog;

/**
 * Cancel-button listener whose only action is dismissing the CommonDialog it was built with.
 */
final class DismissDialogListener implements View.OnClickListener {
    final CommonDialog dialog;

    DismissDialogListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
