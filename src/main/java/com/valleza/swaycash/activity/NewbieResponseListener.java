package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.debug.log.DebugLog;
import com.google.gson.Gson;
import com.valleza.swaycash.adapter.RewardAdapter;
import com.valleza.swaycash.bean.Newbie;

class NewbieResponseListener implements Response.Listener{
    final NewbieActivity activity;
    NewbieResponseListener(NewbieActivity argActivity){
        activity = argActivity;
    }
    @Override
    public void onResponse(Object arg0) {
        handleNewbieResponse((String)arg0);
    }

    public void handleNewbieResponse(String response){
        DebugLog.log(response);
        Gson gson = new Gson();
        activity.newbieInfo = gson.fromJson(response, Newbie.class);

        activity.totalView.setText("+Rp "+activity.newbieInfo.total);
        activity.taskList.setAdapter(new RewardAdapter(activity, activity.newbieInfo.rewards));
    }

}
