/*
 * Fills a dialog layout with three percentages and two button listeners through chained setters,
 * then shows it. Set everything before showDialog, since the setters write into the one inflated
 * view that the dialog displays. The buttons do nothing by themselves; the caller's listeners
 * decide whether to dismiss.
 */
package com.valleza.swaycash.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valleza.swaycash.R;

/**
 * Shows how an app ad's reward is split (AD.ratio: install, open, keep running) with cancel and
 * confirm buttons.
 */
public class RewardDialog {
    private final Context context;
    private final View rootView;
    private AlertDialog dialog;

    private RewardDialog(Context context) {
        this.context = context;
        // Inflated once with no parent and reused for every showDialog.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.dialog_reward, null);
    }

    public static RewardDialog newInstance(Context context) {
        return new RewardDialog(context);
    }

    public RewardDialog setFirstRatio(int ratio) {
        return setRatio(R.id.tv_reward_first, ratio);
    }

    public RewardDialog setSecondRatio(int ratio) {
        return setRatio(R.id.tv_reward_second, ratio);
    }

    public RewardDialog setThirdRatio(int ratio) {
        return setRatio(R.id.tv_reward_third, ratio);
    }

    private RewardDialog setRatio(int viewId, int ratio) {
        ((TextView) rootView.findViewById(viewId)).setText(ratio + "%");
        return this;
    }

    public RewardDialog setCancelListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.tv_reward_cancel).setOnClickListener(listener);
        return this;
    }

    public RewardDialog setConfirmListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.tv_reward_confirm).setOnClickListener(listener);
        return this;
    }

    public void showDialog() {
        // Each call builds a new dialog and keeps only the latest in dialog.
        dialog = new AlertDialog.Builder(context).setView(rootView).show();
    }

    public void dismiss() {
        // Requires an earlier showDialog, since dialog is null until then.
        dialog.dismiss();
    }
}
