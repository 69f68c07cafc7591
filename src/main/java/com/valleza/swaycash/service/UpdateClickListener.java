package com.valleza.swaycash.service;

import android.content.Context;
import android.view.View;

import com.valleza.swaycash.ads.CommonDialog;

/**
 * Confirm-button listener for the update dialog: starts the UpdateService download for the stored
 * URL, then dismisses the dialog.
 */
final class UpdateClickListener implements View.OnClickListener {
    final Context context;
    final String url;
    final CommonDialog dialog;

    UpdateClickListener(Context context, String url, CommonDialog dialog) {
        this.context = context;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // start sets the static downloading flag before the service runs.
        UpdateService.start(this.context, this.url);
        dialog.dismiss();
    }
}
