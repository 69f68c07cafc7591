/*
 * On a package-added broadcast, checks whether the new package is in the Install list of
 * ValidAppAdModel. If it is, the first matching entry is moved to the Open list, the install is
 * reported to the server, and a notification invites the user to open the app for a reward.
 */
package com.valleza.swaycash.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.debug.log.DebugLog;
import com.valleza.swaycash.bean.AD.AdsEntity;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.model.ValidAppAdModel;
import com.valleza.swaycash.model.ValidAppAdModel.ValidType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  安装App的广播接收器
 */
public class InstallAppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {  // 应用安装
            // The data string has the form "package:<name>", so the text after the colon is the
            // package name.
            String packageName = intent.getDataString().split(":")[1];
            DebugLog.d("CHECK", "install application  --> "+ packageName);
            ValidAppAdModel validAppAdModel = ValidAppAdModel.create(ValidType.Install);

            if (validAppAdModel.contains(packageName)) {
                List<AdsEntity> entries = validAppAdModel.getEntries();
                for (AdsEntity entity : entries) {
                    if (entity.pkg.equals(packageName)) {
                        // Removed from Install before being added to Open, so the entry is handled
                        // once; add also stamps a fresh timestamp, starting a new one-day window.
                        validAppAdModel.remove(entity);
                        ValidAppAdModel.create(ValidType.Open).add(entity);
                        reportInstall(entity);
                        AppUtils.postNotification("Instalasi "+entity.title+" telah selesai", "Klik dan dapatkan reward sekarang juga!","a_i_b");
                        // Only the first matching entry is handled, even if several share the
                        // package name.
                        break;
                    }
                }
            }
        }
    }

    // 上报安装成功
    private void reportInstall(AdsEntity adsEntity) {
        Map<String, String> params = new HashMap<>();
        // The ai and as values of the entry are the only request parameters; the server's reply
        // goes to InstallAdListener.
        params.put("ai", adsEntity.ai);
        params.put("as", adsEntity.as);
        NetworkHelper.requestWithParams("http://novapay.example/api/e/ins", new InstallAdListener(this),null, params, null, null);
    }
}
