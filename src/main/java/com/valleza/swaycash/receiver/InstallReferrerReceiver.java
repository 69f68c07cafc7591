/*
 * Receives the install-referrer broadcast, passes it on to Adjust, then stores the referrer string
 * under p_referrer in PrefsStore and refreshes RequestParams. hasReferrer treats only the string
 * "-1" as no referrer.
 */
package com.valleza.swaycash.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.debug.log.DebugLog;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.RequestParams;

/**
 * 安装 referrer 接收器
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    /**
     * 获取 referrer 值
     */
    public static String getReferrer() {
        return PrefsStore.getString("p_referrer");
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // referrer 交给 Adjust 统计
        new AdjustReferrerReceiver().onReceive(context, intent);


        // 保存 referrer
        String refer = intent.getExtras().getString("referrer");
        PrefsStore.putString("p_referrer", refer);
        RequestParams.refresh(); // 刷新
        DebugLog.d("Referrer", "referrer = " + refer);

    }

    /**
     * 是否有 referrer
     */
    public static boolean hasReferrer() {
        String refer = getReferrer();
        // TextUtils.equals is null-safe, so a null stored value counts as having a referrer; only
        // "-1" returns false.
        return !TextUtils.equals("-1", refer);
    }
}
