package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.ads.ShareUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MeUserInfoResponseListener implements  Response.Listener{
    final MeActivity activity;
    MeUserInfoResponseListener(MeActivity argActivity){
        activity = argActivity;
    }
    @Override
    public void onResponse(Object o) {
        handleUserInfo((String)o);
    }

    public void handleUserInfo(String response) {
        try {
            JSONObject res = new JSONObject(response);
            if (ShareUtils.isOfficialLogin()) {
                activity.userId = res.getString("code");
                activity.userInfo = res.getJSONObject("profile");
                activity.showUserInfo();
            }
            activity.pageItems = res.getJSONArray("pages");
            activity.showPages();

            JSONObject statusInfo = res.getJSONObject("update");
            if (statusInfo != null) {
                activity.pageCount = statusInfo.getInt("vc");
                activity.avatarUrl = statusInfo.getString("vn");
                activity.phoneNumber = statusInfo.getString("url");
                activity.sessionToken = statusInfo.getString("log");
            }
        } catch (JSONException e) {
            Crashlytics.logException(new RuntimeException(response, e));
        }
    }
}
