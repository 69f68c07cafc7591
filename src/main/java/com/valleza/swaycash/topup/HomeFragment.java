/*
 * Home tab fragment that shows a recycler list of ads below two header views, loaded either from
 * the network or from a cached JSON string. Loaded data lives in the static AdAdapter.adData,
 * which the listeners in this package fill. showNewbieBanner, showMessage and checkUpdate read
 * that data, so they run only after it is set. initViews must run first: it resolves the views,
 * adds the headers and triggers the first load. The fragment also times how long the home tab is
 * in view and reports each interval.
 */
package com.valleza.swaycash.topup;

import android.graphics.drawable.AnimationDrawable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tools.log.Logger;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valleza.swaycash.R;
import com.valleza.swaycash.adapter.AdAdapter;
import com.valleza.swaycash.activity.HomeActivity;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.ads.AdCacheStore;
import com.valleza.swaycash.ads.AdLoader;
import com.valleza.swaycash.ads.AdParser;
import com.valleza.swaycash.ads.ListDivider;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.ShareUtils;
import com.valleza.swaycash.service.UpdateService;
import com.valleza.swaycash.ui.AdListPanel;

public class HomeFragment extends BaseFragment {

	/**
	 * Back-to-top button: HomeScrollListener toggles its visibility and FlyTopClickListener forces
	 * a reload when it is tapped.
	 */
	ImageView flyTopView;
	/**
	 * Non-null only while the first-load animation is showing; stopLoading nulls it together with
	 * loadingAnimation.
	 */
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	AdAdapter adapter;
	/**
	 * Set in initViews; the cast requires the host activity to be a HomeActivity.
	 */
	HomeActivity homeActivity;
	private SwipeRefreshLayout swipeRefresh;
	private AdListPanel headerView;
    private LinearLayoutManager layoutManager;
	private XRecyclerView adRecyclerView;
	/**
	 * True from startKeepTime until reportKeepTime, so when both onPause and onInvisible fire the
	 * same interval is reported only once.
	 */
	private boolean keepTimeRunning = false;
	private long keepTimeStart = 0;
	private View newbieBannerView;

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Time is counted only when pager page 0 is current; any exception from the pager
			// lookup is logged instead of aborting the resume.
			if (homeActivity.viewPager.getCurrentItem() == 0) {
				Logger.d("keepTime", "home begin in onResume");
				startKeepTime();
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
		}

		// adapter exists only after a load or cache read has published data, so the refresh is
		// skipped before that.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			headerView.refresh();
		}

		// After the activity flags an invite request, returning to the fragment forces a fresh
		// request, and clearing the flag stops later resumes from repeating it.
		if (homeActivity.inviteRequested) {
			Logger.print("install app go back");
			loadHomeData(true);
			homeActivity.inviteRequested = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			if (homeActivity.viewPager.getCurrentItem() == 0) {
				if (keepTimeRunning) {
					Logger.d("keepTime", "home begin in onPause");
					reportKeepTime();
				}
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	private void startKeepTime() {
		keepTimeRunning = true;
		keepTimeStart = System.currentTimeMillis();
	}

	private void reportKeepTime() {
		// Example: a start at 10000 ms and a report at 25000 ms send a duration of 15000 ms.
		long duration = System.currentTimeMillis() - keepTimeStart;
		Analytics.reportDuration(getActivity(), "home", duration);
		keepTimeRunning = false;
	}


	@Override
	protected void initViews() {
		homeActivity = (HomeActivity) getActivity();

		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_fragment);
		swipeRefresh.setColorSchemeResources(R.color.color_app_bar_bg, R.color.colorPrimary);

		// The animation is built only while the splash flag is set, which is also when
		// loadHomeData goes to the network. Its seven 200 ms frames, with the first frame repeated
		// at the end, loop every 1400 ms.
		if (homeActivity.isSplashShown()) {
			loadingImage = (ImageView) rootView.findViewById(R.id.iv_home_loading);
			loadingImage.setVisibility(View.VISIBLE);

			loadingAnimation = new AnimationDrawable();
			loadingAnimation.setOneShot(false);

			loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_1), 200);
			loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_2), 200);
			loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_3), 200);
			loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_4), 200);
			loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_5), 200);
			loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_6), 200);
			loadingAnimation.addFrame(getResources().getDrawable(R.drawable.loading_1), 200);
			loadingImage.setBackground(loadingAnimation);

			loadingAnimation.start();
		}


        flyTopView = (ImageView) rootView.findViewById(R.id.iv_home_fly_top);

        adRecyclerView = (XRecyclerView) findViewById(R.id.rv_ad);
        layoutManager = new LinearLayoutManager(getActivity());
        adRecyclerView.setLayoutManager(layoutManager);

        adRecyclerView.addItemDecoration(new ListDivider(homeActivity,
                layoutManager.getOrientation(), R.color.color_home_item_split));

        // XRecyclerView's own pull refresh and load-more are turned off; refreshing comes from the
        // surrounding SwipeRefreshLayout instead.
        adRecyclerView.setLoadingMoreEnabled(false);
        adRecyclerView.setPullRefreshEnabled(false);
        adRecyclerView.setFootView(new ImageView(homeActivity));

		adRecyclerView.addOnScrollListener(new HomeScrollListener(this));

		// The banner header is added first, then the ad panel. Both must exist before loadHomeData
		// can reach showNewbieBanner or initAdapter.
		initNewbieBanner();
		initHeader();
		loadHomeData(false);
		bindListeners();
	}

	private void initHeader() {
		headerView = new AdListPanel(homeActivity);
		adRecyclerView.addHeaderView(headerView.getContainer());
	}

	private void initNewbieBanner() {
		LayoutInflater inflater = LayoutInflater.from(homeActivity);
		newbieBannerView = inflater.inflate(R.layout.item_newbie_banner, adRecyclerView, false);
		adRecyclerView.addHeaderView(newbieBannerView);
	}

	/**
	 * Requires AdAdapter.adData to be set. The banner header stays in the list either way; it gets
	 * an image and a click handler only when the newbie flag is true.
	 */
	final void showNewbieBanner() {
		if (AdAdapter.adData.newbie) {
			ImageView newbieImage = (ImageView) newbieBannerView.findViewById(R.id.iv_newbie);
			Glide.with(homeActivity).load(R.drawable.cash_banner).into(newbieImage);
			newbieBannerView.setOnClickListener(new NewbieBannerClickListener(this));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home_page;
	}

	private void bindListeners() {
	    flyTopView.setOnClickListener(new FlyTopClickListener(this));

		swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));
	}

	/**
	 * Shows the server's msg text as a long snackbar anchored on the refresh layout, and is
	 * skipped when msg is null.
	 */
	final void showMessage() {
		if (AdAdapter.adData.msg != null) {
			try {
				Snackbar.make(swipeRefresh, AdAdapter.adData.msg, Snackbar.LENGTH_LONG).show();
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		Logger.d("keepTime", "onInvisible");
		// The report happens only if the timer is running, so going invisible after onPause has
		// already reported adds nothing.
		if (keepTimeRunning) {
			reportKeepTime();
		}
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		Logger.d("keepTime", "onVisible");
		Analytics.event("show_home").send(getActivity());
		// Every time the tab becomes visible, a show_home event is sent and the timer restarts
		// from the current time.
		startKeepTime();
	}

	/**
	 * Each call creates a new adapter and replaces the recycler's adapter, with
	 * HomeAdClickListener handling item taps.
	 */
	final void initAdapter() {
		adapter = new AdAdapter(getActivity());
        adapter.setOnItemClickListener(new HomeAdClickListener(this));
        adRecyclerView.setAdapter(adapter);
    }

	/**
	 * When the splash flag is set or forceRefresh is true, a network request goes out with
	 * HomeDataResponseListener and HomeDataErrorCallback. Otherwise the "adCache" string is read
	 * at once, and with nothing cached only stopLoading runs.
	 */
	public void loadHomeData(boolean forceRefresh) {
		if (homeActivity.isSplashShown() || forceRefresh) {
			Logger.print("Request Home Data");
			swipeRefresh.setRefreshing(true);
			String url = "https://rewards.example/api/p/home";
			NetworkHelper.requestPage(url, new HomeDataResponseListener(this), new HomeDataErrorCallback(this));
		} else {
			// show the cached ads without a request
			stopLoading();
			String adJsonStr = AdCacheStore.loadString("adCache");
			if (adJsonStr != null) {
				AD ad = new AdParser().parse(adJsonStr);
                ad.ads = AdLoader.filterSifAds(ad);
				AdAdapter.adData = ad;
				showNewbieBanner();
				initAdapter();
			}
		}
	}

	final void checkUpdate() {
		// The dialog needs an update whose vc is above 38, so 39 passes and 38 does not.
		// UpdateService must also not be running, and the last offer must have expired. The
		// current time is saved under "lsudt" before the dialog opens.
		if (AdAdapter.adData.update != null &&
				AdAdapter.adData.update.vc > 38) {
			if (!UpdateService.isRunning()) {
				// offer the update at most once every 4 hours
				if (ShareUtils.isLastUpdateExpired(14400000L)) {
					PrefsStore.putLong("lsudt", System.currentTimeMillis());
					AD.Update update = AdAdapter.adData.update;
					UpdateService.showUpdateDialog(
							homeActivity,
							update.vn,
							update.url,
							update.log);
				}
			}
		}
	}

	/**
	 * Can be called repeatedly: the animation teardown runs once because loadingImage is nulled,
	 * while the spinner is turned off on every call.
	 */
	final void stopLoading() {
		if (loadingImage != null) {
			loadingAnimation.stop();
			loadingImage.setVisibility(View.GONE);
			loadingImage = null;
			loadingAnimation = null;
		}

		swipeRefresh.setRefreshing(false);
	}
}
