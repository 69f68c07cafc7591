/*
 * Click handler for the Line button of the share dialog. It passes the stored values to
 * ShareUtils.shareTo with target "line", which sends title, text and URL as one plain-text
 * message, then dismisses the dialog.
 */
package com.valleza.swaycash.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class LineShareClickListener implements View.OnClickListener {
    final Context context;
    final String title;
    final String shareText;
    final String shareUrl;
    final String adAction;
    final Dialog dialog;

    LineShareClickListener(Context context, String title, String shareText, String shareUrl, String adAction, Dialog dialog) {
        this.context = context;
        this.title = title;
        this.shareText = shareText;
        this.shareUrl = shareUrl;
        this.adAction = adAction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.shareTo(context, title, shareText, shareUrl, "line", adAction);
        dialog.dismiss();
    }
}
