/*
 * Opens InviteDetailActivity from the invite fragment's host activity when the detail row is
 * tapped. The activity from getActivity is used directly, so the fragment must be attached.
 */
package com.valleza.swaycash.topup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valleza.swaycash.activity.InviteDetailActivity;

class InviteDetailClickListener implements View.OnClickListener {

	final InviteFragment inviteFragment;

	InviteDetailClickListener(InviteFragment inviteFragment) {

		this.inviteFragment = inviteFragment;
	}

	@Override
	public void onClick(View v)
	{
		Activity activity = inviteFragment.getActivity();
		Intent intent = new Intent(activity, InviteDetailActivity.class);
		activity.startActivity(intent);
	}
}
