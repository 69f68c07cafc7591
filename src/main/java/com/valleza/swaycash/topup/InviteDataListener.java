/*
 * Handles a successful invite request. It stops the spinner and reads five integers and a share
 * URL from the JSON. It then stores the URL and writes the figures into the fragment's text views.
 */
package com.valleza.swaycash.topup;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.ShareUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InviteDataListener implements Response.Listener<String> {

	final InviteFragment inviteFragment;

	InviteDataListener(InviteFragment inviteFragment) {

		this.inviteFragment = inviteFragment;
	}

	@Override
	public void onResponse(String response) {

		inviteFragment.swipeRefresh.setRefreshing(false);
		JSONObject json;
		try {
			json = new JSONObject(response);
			// A body that is not JSON, or a missing key, jumps to the catch before any view is
			// written. The raw response is then logged together with the cause.
			int friendTotal = json.getInt("tf");
			int friendValid = json.getInt("if");
			int income = json.getInt("fb");
			int goodFriendBonus = json.getInt("gb");
			int ratio = json.getInt("ra");

			// Only an official login gets a URL; otherwise shareUrl is set to null, and that null
			// is also what gets stored under "share_url".
			if (ShareUtils.isOfficialLogin()) {
				inviteFragment.shareUrl = json.getString("mu");
			} else {
				inviteFragment.shareUrl = null;
			}

			PrefsStore.putString("share_url", inviteFragment.shareUrl);

			// An income of 0 or less leaves the view's existing text. Other figures are written as
			// is, so a ratio of 15 shows "x15%".
			if (income > 0) {
				inviteFragment.incomeText.setText("Rp " + income);
			}

			inviteFragment.goodFriendsBonusText.setText("xRp" + goodFriendBonus);
			inviteFragment.ratioText.setText("x" + ratio + "%");
			inviteFragment.friendsText.setText("" + friendTotal);
			inviteFragment.succeedFriendsText.setText("" + friendValid);
		} catch (JSONException e) {
			Crashlytics.logException(new RuntimeException(response, e));
		}
	}
}
