/*
 * Parses the newbie-task reply with Gson into NewbieActivity.newbieInfo, then shows the reward
 * total and fills the task list with a RewardAdapter over its rewards.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.debug.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.adapter.RewardAdapter;
import com.valleza.swaycash.bean.Newbie;

class NewbieResponseListener implements Response.Listener{
    final NewbieActivity activity;
    NewbieResponseListener(NewbieActivity newbieActivity){
        activity = newbieActivity;
    }
    @Override
    public void onResponse(Object response) {
        handleNewbieResponse((String) response);
    }

    public void handleNewbieResponse(String response){
        DebugLog.log(response);
        Gson gson = new Gson();
        try {
            // A syntax error is logged with the raw reply and leaves newbieInfo as it was; an
            // empty reply makes Gson return null.
            activity.newbieInfo = gson.fromJson(response, Newbie.class);
        } catch (JsonSyntaxException e) {
            Crashlytics.logException(new RuntimeException(response, e));
        }
        // An empty or broken reply leaves no tasks: the same toast as a network error.
        if (activity.newbieInfo == null) {
            AppUtils.showToast("Network error");
            return;
        }

        // Example: a total of 5000 shows as "+Rp 5000"; the string is built without any number
        // formatting.
        activity.totalView.setText("+Rp "+activity.newbieInfo.total);
        activity.taskList.setAdapter(new RewardAdapter(activity, activity.newbieInfo.rewards));
    }

}
