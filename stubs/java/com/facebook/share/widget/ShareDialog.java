// Stand-in for the Facebook SDK's share dialog (not served).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's share dialog (not served): hands the link to the system's share
 * intent, aimed at the Facebook app.
 */
public class ShareDialog {
    public static void show(Activity activity, ShareLinkContent content) {
        StringBuilder text = new StringBuilder();
        if (content.title != null) {
            text.append(content.title).append('\n');
        }
        if (content.description != null) {
            text.append(content.description).append(' ');
        }
        text.append(content.contentUrl);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.katana");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(intent, "Facebook"));
    }
}
