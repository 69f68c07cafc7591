/*
 * On a failed invite-detail request it only shows a "Loading failed" toast. The list stays as it
 * was, and this listener does not retry.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleza.swaycash.ads.AppUtils;

class InviteDetailErrorListener implements Response.ErrorListener {
    final InviteDetailActivity activity;

    InviteDetailErrorListener(InviteDetailActivity inviteDetailActivity) {
        activity = inviteDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showToast("Loading failed");
    }
}
