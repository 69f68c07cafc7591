/*
 * Handles a failed invite request by only stopping the refresh spinner, so the text fields keep
 * their previous values and shareUrl is unchanged.
 */
package com.valleza.swaycash.topup;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class InviteDataErrorListener implements Response.ErrorListener {

	final InviteFragment inviteFragment;

	InviteDataErrorListener(InviteFragment inviteFragment) {

		this.inviteFragment = inviteFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		inviteFragment.swipeRefresh.setRefreshing(false);
	}
}
