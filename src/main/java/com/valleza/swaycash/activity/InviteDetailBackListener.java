/*
 * Handles a click by passing it to InviteDetailActivity's back handling, as if the back key were
 * pressed.
 */
package com.valleza.swaycash.activity;

import android.view.View;

class InviteDetailBackListener implements View.OnClickListener {
    final InviteDetailActivity activity;

    InviteDetailBackListener(InviteDetailActivity inviteDetailActivity) {
        activity = inviteDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
