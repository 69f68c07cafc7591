/*
 * Confirm-button handler for an ad row's RewardDialog: it dismisses the dialog, then launches the
 * clicked entry through the panel.
 */
package com.valleza.swaycash.ui;

import android.view.View;

import com.valleza.swaycash.ads.RewardDialog;

class ConfirmLaunchListener implements View.OnClickListener {
    final PanelClickListener clickHandler;
    final RewardDialog dialog;

    ConfirmLaunchListener(PanelClickListener panelClickListener, RewardDialog rewardDialog) {
        clickHandler = panelClickListener;
        dialog = rewardDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog even when launchApp fails and only shows its toast.
        dialog.dismiss();

        clickHandler.panel.launchApp(clickHandler.entry);
    }
}
