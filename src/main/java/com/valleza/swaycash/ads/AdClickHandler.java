package com.valleza.swaycash.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.R;
import com.valleza.swaycash.activity.HomeActivity;
import com.valleza.swaycash.activity.NewsDetailActivity;
import com.valleza.swaycash.activity.OpenADActivity;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.model.ValidAppAdModel;

/**
 * A click on an ad, on home or on the lock screen. News (t 1) opens its article, download (t 2)
 * is recorded for install tracking and opens its link, share/invite (t 3) opens the invite tab.
 * From the lock screen a link opens through OpenADActivity, which waits for the unlock, and the
 * lock screen closes.
 */
public class AdClickHandler {
    public static void handleAdClick(Context context, AD ad, int position, boolean fromLockScreen) {
        AD.AdsEntity entity = ad.ads.get(position);
        if (entity.t == 2) {
            ValidAppAdModel.create(ValidAppAdModel.ValidType.Install).add(entity);
        }
        if (entity.t == 3) {
            context.startActivity(HomeActivity.newInviteIntent(context));
        } else if (fromLockScreen) {
            Intent intent = new Intent(context, OpenADActivity.class);
            intent.putExtra("url", entity.url);
            context.startActivity(intent);
        } else if (entity.t == 1) {
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.setAction("h_a_n");
            intent.putExtra("AD", entity);
            intent.putExtra("position", position);
            context.startActivity(intent);
        } else if (entity.t == 2) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.url)));
            } catch (ActivityNotFoundException e) {
                Crashlytics.logException(e);
                AppUtils.showToastRes(R.string.not_have_browser);
            }
        }
        if (fromLockScreen && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
