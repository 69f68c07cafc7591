package com.valleza.swaycash.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * SMS option of a share dialog. Shares the captured title, text, link and image URL through the
 * "sms" channel, then dismisses the dialog.
 */
final class ShareSmsListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;
    final String shareImageUrl;
    final String shareLink;
    final String shareText;
    final String shareTitle;

    ShareSmsListener(Context ctx,
        String title,
        String txt,
        String link,
        String imgUrl,
        Dialog dlg) {
        this.context = ctx;
        this.shareTitle = title;
        this.shareText = txt;
        this.shareLink = link;
        this.shareImageUrl = imgUrl;
        this.dialog = dlg;
    }

    public void onClick(View view) {
        ShareUtils.shareTo(this.context, this.shareTitle, this.shareText, this.shareLink, "sms", this.shareImageUrl);
        this.dialog.dismiss();
    }
}
