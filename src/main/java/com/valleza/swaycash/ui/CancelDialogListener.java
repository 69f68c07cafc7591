/*
 * Cancel-button handler for an ad row's RewardDialog: it only dismisses the dialog, so no app is
 * launched and no checker starts.
 */
package com.valleza.swaycash.ui;

import android.view.View;

import com.valleza.swaycash.ads.RewardDialog;

class CancelDialogListener implements View.OnClickListener {
    final PanelClickListener clickHandler;
    final RewardDialog dialog;

    CancelDialogListener(PanelClickListener panelClickListener, RewardDialog rewardDialog) {
        clickHandler = panelClickListener;
        dialog = rewardDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
