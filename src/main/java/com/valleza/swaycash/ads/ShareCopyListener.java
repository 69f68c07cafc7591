/*
 * Click handler that shares the stored title, text and link through ShareUtils with the "copy"
 * channel and the given ad action, then dismisses the dialog it belongs to.
 */
package com.valleza.swaycash.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class ShareCopyListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;
    final String adAction;
    final String shareLink;
    final String shareText;
    final String shareTitle;

    ShareCopyListener(Context context,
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
        ShareUtils.shareTo(this.context, this.shareTitle, this.shareText, this.shareLink, "copy", this.adAction);
        // The dialog closes only after the share call returns, whatever that call did.
        this.dialog.dismiss();
    }
}
