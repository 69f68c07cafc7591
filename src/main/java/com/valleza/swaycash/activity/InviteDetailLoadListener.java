/*
 * Turns the invite-detail reply into an InviteDetailBean with Gson and sets a new
 * InviteDetailAdapter for it on the activity's RecyclerView, replacing any earlier adapter.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.bean.InviteDetailBean;

class InviteDetailLoadListener implements Response.Listener {
    final InviteDetailActivity activity;

    InviteDetailLoadListener(InviteDetailActivity inviteDetailActivity) {
        activity = inviteDetailActivity;
    }

    @Override
    public void onResponse(Object response) {
        parseInviteDetail((String) response);
    }

    public void parseInviteDetail(String response) {
        InviteDetailBean inviteDetailBean;
        // Malformed JSON shows a toast and keeps the current adapter. An empty body makes Gson
        // return null, and that null bean still gets an adapter, whose count is then 0.
        try {
            Gson gson = new Gson();
            inviteDetailBean = gson.fromJson(response, InviteDetailBean.class);
        } catch (JsonSyntaxException jse) {
            AppUtils.showToast("Loading failed");
            return;
        }
        InviteDetailAdapter adapter = new InviteDetailAdapter(activity, inviteDetailBean);
        activity.mRecyclerView.setAdapter(adapter);
    }
}
