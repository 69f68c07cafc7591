/*
 * Invite tab fragment that shows referral figures and a row of share buttons. initViews looks up
 * the views and binds the listeners. Every resume and every pull-to-refresh reloads the figures,
 * and InviteDataListener fills the text views and shareUrl. Share taps go through onClick, which
 * requires an official login and a loaded shareUrl before passing a target key to
 * ShareUtils.shareTo.
 */
package com.valleza.swaycash.topup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valleza.swaycash.R;
import com.valleza.swaycash.activity.MeActivity;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.ShareUtils;
import com.valleza.swaycash.view.SwaySwipe;

public class InviteFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Package-private so that InviteDataListener can write the loaded figures into them.
	 */
	TextView incomeText,
			 ratioText,
			 friendsText,
			 succeedFriendsText,
			 goodFriendsBonusText;

	/**
	 * This is the fragment's root view itself, cast in initViews, so the layout root must be a
	 * SwaySwipe.
	 */
	SwaySwipe swipeRefresh;
	/**
	 * Null until an invite response succeeds for an official login, and set back to null by a
	 * response for any other login.
	 */
	String shareUrl;

	private ScrollView scrollView;

	private LinearLayout facebookShareButton,
						 lineShareButton,
						 bbmShareButton,
						 whatsappShareButton,
						 smsShareButton,
						 copyShareButton,
						 detailButton;

	private void bindListeners() {
		facebookShareButton.setOnClickListener(this);
		lineShareButton.setOnClickListener(this);
		bbmShareButton.setOnClickListener(this);
		whatsappShareButton.setOnClickListener(this);
		smsShareButton.setOnClickListener(this);
		copyShareButton.setOnClickListener(this);

		swipeRefresh.setOnRefreshListener(new InviteRefreshListener(this));

		detailButton.setOnClickListener(new InviteDetailClickListener(this));

		swipeRefresh.setScrollView(scrollView);
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		Analytics.event("show_invite").send(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();

		// The reload runs on every resume, so the figures refresh whenever the tab's activity
		// comes back to the foreground.
		loadInviteData();
	}

	final void loadInviteData() {
		// The spinner is shown before the request, and both the success and the error listener
		// turn it off.
		swipeRefresh.setRefreshing(true);
		String url = "https://rewards.example/api/p/invite";
		NetworkHelper.requestPage(
				url,
				new InviteDataListener(this),
				new InviteDataErrorListener(this));
	}

	@Override
	protected void initViews() {
		incomeText = (TextView)findViewById(R.id.tv_invite_income);
		ratioText = (TextView)findViewById(R.id.tv_invite_ratio);
		friendsText = (TextView)findViewById(R.id.tv_invite_friends);
		succeedFriendsText = (TextView)findViewById(R.id.tv_invite_succeed_friends);
		goodFriendsBonusText = (TextView)findViewById(R.id.tv_invite_good_friends_bonus);

		swipeRefresh = (SwaySwipe)rootView;
		scrollView = (ScrollView)findViewById(R.id.scrollview_invite);

		detailButton = (LinearLayout)findViewById(R.id.ll_into_invite_detail);

		facebookShareButton = (LinearLayout)findViewById(R.id.invite_share_facebook);
		lineShareButton = (LinearLayout)findViewById(R.id.invite_share_line);
		bbmShareButton = (LinearLayout)findViewById(R.id.invite_share_bbm);
		whatsappShareButton = (LinearLayout)findViewById(R.id.invite_share_whatsapp);
		smsShareButton = (LinearLayout)findViewById(R.id.invite_share_sms);
		copyShareButton = (LinearLayout)findViewById(R.id.invite_share_copy);

		bindListeners();
	}

	@Override
	public int getLayoutId() {

		return R.layout.fragment_invite;
	}

	@Override
	public void onClick(View v) {
		Activity activity = getActivity();
		// Users without an official login are sent to MeActivity instead of sharing.
		if (!ShareUtils.isOfficialLogin()) {
			Intent intent = new Intent(activity, MeActivity.class);
			activity.startActivity(intent);
			return;
		}

		// A null URL means no official-login response has arrived yet, so a hint asking the user
		// to refresh is shown instead.
		if (shareUrl == null) {
			AppUtils.showToastRes(R.string.networkr_error_tip_refresh);
			return;
		}

		String to = null;

		// Each of the six share buttons maps to its target key; detailButton has its own listener
		// and never reaches this switch.
		switch (v.getId()) {
			case R.id.invite_share_facebook:
				to = "fb";
				break;

			case R.id.invite_share_line:
				to = "line";
				break;

			case R.id.invite_share_bbm:
				to = "bbm";
				break;

			case R.id.invite_share_whatsapp:
				to = "whatsapp";
				break;

			case R.id.invite_share_sms:
				to = "sms";
				break;

			case R.id.invite_share_copy:
				to = "copy";
				break;
		}

		ShareUtils.shareTo(
				getActivity(),
				getString(R.string.share_title),
				getString(R.string.share_desc),
				shareUrl,
				to,
				"invite");
	}
}
