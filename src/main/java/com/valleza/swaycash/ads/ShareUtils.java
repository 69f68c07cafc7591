/*
 * Static helpers for sharing ad content, plus small app-state checks. showShareDialog builds a
 * bottom-sheet dialog whose six buttons each hold a listener that calls shareTo with a target
 * name. shareTo logs an analytics event and dispatches to per-app helpers; each starts an intent
 * and shows a toast when the target app is missing. The other methods read login and timestamp
 * values from PrefsStore, test whether a package is installed, report an already-installed ad and
 * build the Twitter auth config. One lazily created Gson and one date formatter are shared.
 */
package com.valleza.swaycash.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.valleza.swaycash.AppConfig;
import com.valleza.swaycash.R;
import com.valleza.swaycash.bean.AD;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShareUtils {

    private static Gson gson;
    /**
     * Formats in the default locale, for example 14:30 on 5 March as "Mar 05, 14:30" in English.
     * SimpleDateFormat holds mutable state, and this one instance is shared by every formatDate
     * call.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, HH:mm");

    /**
     * Logged in means the token stored under "tn" is anything other than "-1"; ReportRequest sends
     * the same value as its bearer token.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.equals("-1", PrefsStore.getString("tn"));
    }

    /**
     * Scans the full installed list for an exact name match, so an absent package needs no
     * exception handling; the cost grows with the number of installed apps.
     */
    public static boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = AppUtils.getAppContext().getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo info : packageInfos) {
            if (TextUtils.equals(info.packageName, packageName)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isOfficialLogin() {
        return PrefsStore.getBoolean("isOfficialLogin");
    }

    // A stored login type of "-1" means none is set
    public static boolean hasLoginType() {
        return !PrefsStore.getString("login_type").equals("-1");
    }

    /**
     * The dialog is shown before the buttons are wired. Each listener keeps the dialog and
     * dismisses it after its share call. context must be an Activity because shareTo and the
     * Facebook helpers cast it.
     */
    public static void showShareDialog(final Context context, final String title,
                                       final String shareText, final String shareUrl, final String imageUrl, final String adAction, final boolean simpleShare) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Light_Dialog);

        View shareView = LayoutInflater.from(context).inflate(R.layout.dialog_home_share, null);
        Window window = dialog.getWindow();
        // Bottom gravity, zero decor padding, full width and wrapped height make the dialog a
        // sheet spanning the screen's bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.setContentView(shareView);
        dialog.show();

        shareView.findViewById(R.id.invite_share_facebook).setOnClickListener(
                new FacebookShareClickListener(adAction, context, simpleShare, shareUrl, title, shareText, imageUrl, dialog));
        shareView.findViewById(R.id.invite_share_line).setOnClickListener(
                new LineShareClickListener(context, title, shareText, shareUrl, adAction, dialog));
        shareView.findViewById(R.id.invite_share_bbm).setOnClickListener(
                new BbmShareClickListener(context, title, shareText, shareUrl, adAction, dialog));
        shareView.findViewById(R.id.invite_share_whatsapp).setOnClickListener(
                new WhatsappShareClickListener(context, title, shareText, shareUrl, adAction, dialog));
        shareView.findViewById(R.id.invite_share_sms).setOnClickListener(
                new ShareSmsListener(context, title, shareText, shareUrl, adAction, dialog));
        shareView.findViewById(R.id.invite_share_copy).setOnClickListener(
                new ShareCopyListener(context, title, shareText, shareUrl, adAction, dialog));
    }

    /**
     * The event name joins target and action; for example target "line" with action "task" gives
     * "click_share_to_line_task". An unmatched target still logs the event but shares nothing.
     */
    public static void shareTo(Context context, String title, String shareText, String shareUrl, String shareTo, String adAction) {
        Analytics.event("click_share_to_" + shareTo + "_" + adAction).send((Activity) context);
        switch (shareTo) {
            case "fb":
                shareFacebookUrl(context, shareUrl);
                break;
            case "line":
                // Text targets receive title, a newline, the text, a space and the URL. The "fb"
                // and "bbm" targets receive only the URL.
                shareLine(context, title + '\n' + shareText + " " + shareUrl);
                break;
            case "bbm":
                shareBbm(context, shareUrl);
                break;
            case "whatsapp":
                shareWhatsapp(context, title + '\n' + shareText + " " + shareUrl);
                break;
            case "sms":
                shareBySms(context, title + '\n' + shareText + " " + shareUrl);
                break;
            case "copy":
                // Uses the text-only ClipboardManager.setText and confirms the copy with a toast.
                final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(title + '\n' + shareText + " " + shareUrl);
                AppUtils.showToastRes(R.string.copy_succeed);
                break;
        }
    }

    public static void shareBySms(Context context, String message) {
        // The bare "sms:" URI opens a messaging app with no recipient, and the body is prefilled
        // through the sms_body extra.
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("sms:")).putExtra("sms_body", message);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Crashlytics.logException(e);
            AppUtils.showToastRes(R.string.not_have_sms);
        }
    }

    public static void shareFacebookWithImage(Context context, String title, String defaultText, String shareUrl, String imgUrl) {
        FacebookSdk.sdkInitialize(context);
        ShareLinkContent shareLinkContent;
        // Both branches build the same link content; the image is added only when imgUrl is
        // non-null.
        if (imgUrl == null) {
            shareLinkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl))
                    .setContentTitle(title).setContentDescription(defaultText).build();
            ShareDialog.show((Activity) context, shareLinkContent);
        } else {
            shareLinkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl))
                    .setContentTitle(title).setContentDescription(defaultText).setImageUrl(Uri.parse(imgUrl)).build();
            ShareDialog.show((Activity) context, shareLinkContent);
        }
    }

    public static void shareFacebookUrl(Context context, String url) {
        FacebookSdk.sdkInitialize(context);
        ShareLinkContent shareLinkContent;
        shareLinkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
        ShareDialog.show((Activity) context, shareLinkContent);
    }

    public static void shareLine(Context context, String text) {
        try {
            // The explicit component points the send at Line's chat-selection activity.
            ComponentName cn = new ComponentName("jp.naver.line.android",
                    "jp.naver.line.android.activity.selectchat.SelectChatActivity");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setComponent(cn);
            context.startActivity(Intent.createChooser(intent, ""));
        } catch (Exception e) {
            // Exceptions other than ActivityNotFoundException are dropped without any message.
            if (e instanceof ActivityNotFoundException) {
                AppUtils.showToast(AppUtils.getString(R.string.not_have) + " Line");
            }
        }
    }

    public static void shareWhatsapp(Context context, String text) {
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, text);
            i.setType("text/plain");
            // setPackage limits the send to that one app, so when it is absent startActivity
            // throws ActivityNotFoundException and the toast names it.
            i.setPackage("com.whatsapp");

            context.startActivity(i);
        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                AppUtils.showToast(AppUtils.getString(R.string.not_have) + " Whatsapp");
            }
        }
    }

    public static void shareBbm(Context context, String text) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // URLEncoder writes spaces in the message as "+"; the share_desc string is appended
            // without encoding.
            i.setData(Uri.parse("bbmi://api/share?" + "message=" + URLEncoder.encode(text) + "&userCustomMessage=" + AppUtils.getString(R.string.share_desc)));
            context.startActivity(i);
        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                AppUtils.showToast(AppUtils.getString(R.string.not_have) + " BBM");
            }
        }
    }

    /**
     * Reports the astill ad only when present and its package is already installed, passing its ai
     * and as values to NetworkHelper.reportEvent.
     */
    public static void reportAstillAd(AD ad) {
        if (ad.astill != null) {
            if (ShareUtils.isPackageInstalled(ad.astill.pkg)) {
                NetworkHelper.reportEvent(ad.astill.ai, ad.astill.as, "http://app.example/api/e/astill");
            }
        }
    }

    /**
     * Compares milliseconds elapsed since the time stored under "lsudt". With expiredTime 3600000
     * and a stored time two hours ago, 7200000 > 3600000 gives true; a gap exactly equal to
     * expiredTime is not expired.
     */
    public static boolean isLastUpdateExpired(long expiredTime) {
        return (System.currentTimeMillis() - PrefsStore.getLong("lsudt")) > expiredTime;
    }

    public static TwitterAuthConfig getTwitterAuthConfig() {
        // The secret is assembled from three Base64 parts
        final byte[] decode = Base64.decode(AppUtils.getString(R.string.yahoo_key) + AppConfig.secretPart + ViewInflater.encodedToken, Base64.NO_WRAP);
        // The three pieces are decoded together, so only their concatenation has to be valid
        // Base64. The decoded bytes become a String in the platform default charset.
        final String twitterSecret = new String(decode);
        return new TwitterAuthConfig(AppUtils.getString(R.string.twitter_key), twitterSecret);
    }

    public static String formatDate(long date) {
        return dateFormat.format(new Date(date));
    }

    /**
     * Creates the shared Gson on first use and returns that same instance on later calls.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
