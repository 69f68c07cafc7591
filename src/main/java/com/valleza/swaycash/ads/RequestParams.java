/*
 * Builds the form params shared by every request from a RequestInfo converted to a string map.
 * Slow or fixed device data, "tn" and the referrer are gathered once into a static map until
 * refresh. Each build copies that map and adds network, locale, time zone and the time in seconds.
 * All instances share the cache, so a new "tn" or referrer is only sent after refresh.
 */
package com.valleza.swaycash.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valleza.swaycash.bean.RequestInfo;
import com.valleza.swaycash.receiver.InstallReferrerReceiver;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The common params of every request (the fields of RequestInfo). The device part, the token and
 * the referrer are cached until refresh(); network, locale, time zone and time are read per build.
 */
public class RequestParams {
    /**
     * Shared by all instances and guarded by the class lock in refresh and cachedPart.
     */
    private static Map<String, String> cached;

    public static synchronized void refresh() {
        cached = null;
    }

    public Map<String, String> build(Context context) {
        // The cache is copied so that this build's additions never enter the shared map.
        Map<String, String> params = new HashMap<>(cachedPart(context));
        RequestInfo info = new RequestInfo();
        info.network = NetworkHelper.getNetworkType(context);
        info.locale = Locale.getDefault().toString();
        info.tz = TimeZone.getDefault().getID();
        // Seconds since the epoch cut to int, for example 1700000000123 ms gives 1700000000.
        info.ts = (int) (System.currentTimeMillis() / 1000);
        // putAll lets these per-build values replace any same-named keys taken from the cache.
        params.putAll(toMap(info));
        return params;
    }

    private static synchronized Map<String, String> cachedPart(Context context) {
        if (cached == null) {
            RequestInfo info = new RequestInfo();
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // Without phone-state permission these throw, and sim and imei then stay unset.
                info.sim = telephony.getSimSerialNumber();
                info.imei = telephony.getDeviceId();
            } catch (SecurityException e) {
                // phone state not granted: sent without sim and imei
            }
            info.aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Both null checks keep the MAC optional when there is no wifi service or connection
            // info.
            if (wifi != null && wifi.getConnectionInfo() != null) {
                info.mac = wifi.getConnectionInfo().getMacAddress();
            }
            info.os = "android";
            info.sdk = String.valueOf(Build.VERSION.SDK_INT);
            info.av = Build.VERSION.RELEASE;
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                info.vc = String.valueOf(pi.versionCode);
                info.avc = pi.versionName;
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
            // Read once per cache fill, so a later change to "tn" needs refresh() to be sent.
            info.tn = PrefsStore.getString("tn");
            cached = toMap(info);
            // The referrer is added only when the receiver has one, and it stays until the next
            // refresh.
            if (InstallReferrerReceiver.hasReferrer()) {
                cached.put("referrer", InstallReferrerReceiver.getReferrer());
            }
        }
        return cached;
    }

    private static Map<String, String> toMap(RequestInfo info) {
        Map<String, String> map = new HashMap<>();
        JsonObject json = ShareUtils.getGson().toJsonTree(info).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // getAsString turns number fields into text, so every param goes out as a string.
            map.put(entry.getKey(), entry.getValue().getAsString());
        }
        return map;
    }
}
