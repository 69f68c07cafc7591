/*
 * Parses an ad-list JSON response and marks scheduled install ads whose package is already on the
 * device. It then caches the result and reports those ad ids to the server. loadAds is the entry
 * point; on a parse failure or a null result it logs the raw response, shows a toast and returns
 * null. filterSifAds and filterSilAds split a loaded AD by its sif and sil flags. isSystemPackage
 * lets the device scan skip system apps.
 */
package com.valleza.swaycash.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.bean.AD.AdsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoader {

    @SuppressWarnings("Convert2streamapi")
    public static AD loadAds(String responseString) {
        Gson gson = new Gson();
        AD ad;
        try {
            // Gson returns null rather than throwing when the input is null or empty. Malformed
            // JSON throws instead and is logged with the response text as the message.
            ad = gson.fromJson(responseString, AD.class);
        } catch (JsonSyntaxException e) {
            Crashlytics.logException(new RuntimeException(responseString, e));
            AppUtils.showToast("network error.");
            return null;
        }

        List<AdsEntity> adsEntities;
        try {
            // A null ad from the parse makes this field read throw, so the catch covers the
            // empty-response case.
            adsEntities = ad.ads;
        } catch (NullPointerException e) {
            Crashlytics.logException(new RuntimeException(responseString, e));
            AppUtils.showToast("Unknown error.");
            return null;
        }

        // Keyed by package name, so when two scheduled ads share a package only the later one in
        // the list is kept, marked and reported.
        Map<String, AdsEntity> schAds = new HashMap<>();
        for (AdsEntity entity : adsEntities) {
            // Only ads with t equal to 2 and sch set are candidates; every other ad is left
            // unchanged.
            if (entity.t == 2 && entity.sch) {
                schAds.put(entity.pkg, entity);
            }
        }

        List<String> schedAdIds = new ArrayList<>();
        PackageManager packageManager = AppUtils.getAppContext().getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);

        // Installed, non-system packages that match a scheduled ad are marked and reported
        for (PackageInfo packageInfo : installedPackages) {
            if (!isSystemPackage(packageInfo.packageName)) {
                if (schAds.containsKey(packageInfo.packageName)) {
                    // Setting b to 0 changes the entity inside ad itself, so the mark is carried
                    // into both the cached JSON and the returned object.
                    schAds.get(packageInfo.packageName).b = 0;
                    schedAdIds.add(schAds.get(packageInfo.packageName).ai);
                }
            }
        }

        // Saved after the marking loop so the cache records which scheduled ads are already
        // installed.
        AdCacheStore.saveString("adCache", gson.toJson(ad));

        // For example, ids "a1" and "b7" become "a1,b7", which ReportRequest sends as its "a" form
        // parameter.
        String schedAds = TextUtils.join(",", schedAdIds);
        // Nothing is sent when no matching package is installed. The listeners ignore the outcome
        // either way.
        if (!schedAdIds.isEmpty()) {
            Request<String> request = new ReportRequest(Request.Method.POST, "http://app.example/api/e/ank", new ReportResponseListener(), new ReportErrorListener(),
                    schedAds);

            NetworkHelper.getRequestQueue().add(request);
        }

        return ad;
    }

    /**
     * Returns a new list of the entities with sif set, in source order; ad and ad.ads must be
     * non-null.
     */
    public static List<AdsEntity> filterSifAds(AD ad) {
        List<AdsEntity> ads = new ArrayList<>();
        for (AdsEntity adsEntity : ad.ads) {
            if (adsEntity.sif) {
                ads.add(adsEntity);
            }
        }
        return ads;
    }

    public static List<AdsEntity> filterSilAds(AD ad) {
        List<AdsEntity> ads = new ArrayList<>();
        for (AdsEntity adsEntity : ad.ads) {
            if (adsEntity.sil) {
                ads.add(adsEntity);
            }
        }
        return ads;
    }

    /**
     * Returns true only when the package exists and carries FLAG_SYSTEM. A name the package
     * manager cannot find is logged and counted as non-system.
     */
    public static boolean isSystemPackage(String packageName) {
        Context appContext = AppUtils.getAppContext();
        PackageManager pm = appContext.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(e);
        }
        return false;
    }
}
