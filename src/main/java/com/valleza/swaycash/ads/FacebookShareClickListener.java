/*
 * Click handler for the Facebook button of the share dialog. It logs an analytics event named from
 * adAction, then shares either the bare URL or a link card with title, text and image, as chosen
 * by simpleShare. It then dismisses the dialog.
 */
package com.valleza.swaycash.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class FacebookShareClickListener implements View.OnClickListener {
    final String adAction;
    final Context context;
    final boolean simpleShare;
    final String shareUrl;
    final String title;
    final String shareText;
    final String imgUrl;
    final Dialog dialog;

    FacebookShareClickListener(String adAction, Context context, boolean simpleShare, String shareUrl, String title, String shareText, String imgUrl, Dialog dialog) {
        this.adAction = adAction;
        this.context = context;
        this.simpleShare = simpleShare;
        this.shareUrl = shareUrl;
        this.title = title;
        this.shareText = shareText;
        this.imgUrl = imgUrl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The context is cast to Activity here and again by the share helpers, so this listener
        // must be built with an Activity context.
        Analytics.event("click_share_to_fb_" + adAction).send((Activity)context);
        if (simpleShare) {
            ShareUtils.shareFacebookUrl(context, shareUrl);
        } else {
            ShareUtils.shareFacebookWithImage(context, title, shareText, shareUrl, imgUrl);
        }
        dialog.dismiss();
    }
}
