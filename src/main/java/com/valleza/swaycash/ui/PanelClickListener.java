/*
 * Click handler for an ad row in AdListPanel. It builds a RewardDialog from the three Ratio values
 * in AdAdapter.adData and wires cancel and confirm to listeners that read this listener's panel
 * and entry.
 */
package com.valleza.swaycash.ui;

import android.view.View;

import com.valleza.swaycash.adapter.AdAdapter;
import com.valleza.swaycash.bean.AD.AdsEntity;
import com.valleza.swaycash.ads.RewardDialog;

class PanelClickListener implements View.OnClickListener {
    final AdsEntity entry;
    final AdListPanel panel;

    PanelClickListener(AdListPanel adListPanel, AdsEntity entry) {
        panel = adListPanel;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        try {
            final RewardDialog dialog = RewardDialog.newInstance(panel.mContext);
            // adData is static on AdAdapter; if anything here throws, the empty catch drops the
            // click without showing a dialog.
            dialog.setFirstRatio(AdAdapter.adData.ratio.yi)
                    .setSecondRatio(AdAdapter.adData.ratio.er)
                    .setThirdRatio(AdAdapter.adData.ratio.san)
                    .setCancelListener(new CancelDialogListener(this, dialog))
                    .setConfirmListener(new ConfirmLaunchListener(this, dialog))
                    .showDialog();
        } catch (Exception e) {

        }
    }
}
