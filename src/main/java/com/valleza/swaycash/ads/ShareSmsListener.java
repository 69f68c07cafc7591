/*
 * Click handler that shares the stored title, text and link through ShareUtils with the "sms"
 * channel and the given ad action, then dismisses the dialog it belongs to.
 */
package com.valleza.swaycash.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class ShareSmsListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;
    final String adAction;
    final String shareLink;
    final String shareText;
    final String shareTitle;

    ShareSmsListener(Context context,
        String title,
        String text,
        String link,
        String adAction,
        Dialog dialog) {
        this.context = context;
        this.shareTitle = title;
        this.shareText = text;
        this.shareLink = link;
        this.adAction = adAction;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        ShareUtils.shareTo(this.context, this.shareTitle, this.shareText, this.shareLink, "sms", this.adAction);
        // The dialog is dismissed after the share call, so it stays open while ShareUtils runs.
        this.dialog.dismiss();
    }
}
