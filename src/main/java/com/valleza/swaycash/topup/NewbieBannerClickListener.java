/*
 * Opens NewbieActivity when the home newbie banner is tapped; HomeFragment attaches this listener
 * only when the shared ad data's newbie flag is set.
 */
package com.valleza.swaycash.topup;

import android.content.Intent;
import android.view.View;

import com.valleza.swaycash.activity.NewbieActivity;

class NewbieBannerClickListener implements View.OnClickListener {

	final HomeFragment homeFragment;

	NewbieBannerClickListener(HomeFragment homeFragment) {

		this.homeFragment = homeFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(homeFragment.homeActivity, NewbieActivity.class);
		homeFragment.homeActivity.startActivity(intent);
	}
}
