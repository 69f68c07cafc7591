/*
 * Pull-to-refresh handler for the invite tab that reruns InviteFragment.loadInviteData, the same
 * request issued on every resume.
 */
package com.valleza.swaycash.topup;

import android.support.v4.widget.SwipeRefreshLayout;

class InviteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final InviteFragment inviteFragment;

	InviteRefreshListener(InviteFragment inviteFragment) {

		this.inviteFragment = inviteFragment;
	}

	@Override
	public void onRefresh() {
		inviteFragment.loadInviteData();
	}
}
