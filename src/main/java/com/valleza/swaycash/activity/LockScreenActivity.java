/*
 * Runs a lock-screen page that shows a swipeable pager of cached ads over a randomly chosen
 * background, with a clock and a slide-to-unlock control. onCreate reads the ad cache, shuffles it
 * and falls back to one default ad, so the `ad.ads` list is never empty when the pager and the
 * slide handlers index into it with the pager's current item. A left slide opens the current ad or
 * finishes; a right slide finishes. Either slide may first report an unlock bonus when
 * shouldShowBonus allows one. Requests tagged with TAG and the clock are stopped in onStop.
 */
package com.valleza.swaycash.activity;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.a_2;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.R;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.ads.AdCacheStore;
import com.valleza.swaycash.ads.AdClickHandler;
import com.valleza.swaycash.ads.AdLoader;
import com.valleza.swaycash.ads.AdParser;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.view.SlidingUnLockView;
import com.valleza.swaycash.view.SwaySwipe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class LockScreenActivity extends BaseActivity implements View.OnClickListener, SlidingUnLockView.OnTriggerListener {

    String TAG = "LockScreenActivity";
    /**
     * 一些控件定义
     */
    private TextView dateView, timeView;
    private SlidingUnLockView slideUnlockView;
    ViewPager adPager;
    private ImageView lastPageView, nextPageView, upPageView, lowerPageView;
    private ClockTicker clockTicker;
    /**
     * Stored seconds-based timestamp of the last unlock bonus, read once in onCreate and compared
     * against the current time in shouldShowBonus.
     */
    private int unlockPresentTime;
    SwaySwipe swipeLayout;
    /**
     * Set only when onResume finds the screen on, so onPause logs a lock duration only for resumes
     * that were actually visible.
     */
    private boolean lockShown = false;
    private long showStartTime;
    private LockScreenPagerAdapter adPagerAdapter;
    private Handler mHandler;
    int backgroundRes;
    int currentPage = 0;
    /**
     * Parsed ad cache shared by the pager adapter, the slide handlers and the page buttons. After
     * onCreate its `ads` list holds at least one entry.
     */
    AD ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2.d("TASK", "LockScreenActivity" + getTaskId());
        // Must run before setContentView, because requestWindowFeature is only accepted before
        // content is added.
        disableKeyguardAndShowOnLock();
        setContentView(R.layout.activity_lock_screen);
        // Sets backgroundRes, which bindViews hands to Glide. It must therefore run before
        // bindViews, or the background would load resource 0.
        pickRandomBackground();
        unlockPresentTime = PrefsStore.getInt("unlockPresentTime");
        String json = AdCacheStore.loadString("adCache");
        // Three outcomes: a cached string that parses is filtered and shuffled; one that fails to
        // parse is sent to Crashlytics and replaced by an empty ad; no cache at all also gives an
        // empty ad.
        if (json != null) {
            ad = new AdParser().parseAd(json);
            if (ad == null) {
                Crashlytics.logException(new Exception(json));
                ad = new AD();
                ad.ads = new ArrayList<>();
            } else {
                ad.ads = AdLoader.filterSilAds(ad);
                Collections.shuffle(ad.ads);
            }
        } else {
            ad = new AD();
            ad.ads = new ArrayList<>();
        }
        // Filtering or a failed load can leave no ads. A single default entry keeps
        // `ads.get(adPager.getCurrentItem())` valid in onTrigger and onClick.
        if (ad.ads.isEmpty()) {
            ad.ads.add(createDefaultAd());
        }
        mHandler = new Handler();
        bindViews();
        setupAdPager();
        bindListeners();
        a_2.d("LOCK", "LockSrceenActivity onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        a_2.d("LOCK", "LockSrceenActivity onNewIntent");
        // Reshuffles the existing ads and builds a fresh adapter, so returning to the lock screen
        // shows a new order without re-reading the cache.
        if (ad != null) {
            if (ad.ads != null) {
                Collections.shuffle(ad.ads);
                setupAdPager();
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        a_2.d("LOCK", "LockSrceenActivity onResume");
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        boolean isScreenOn = powerManager.isScreenOn();
        // The show event and start time are recorded only when the screen is on, so a resume while
        // the display is off is not counted.
        if (isScreenOn) {
            Analytics.event("show_locker").send(this);
            lockShown = true;
            showStartTime = System.currentTimeMillis();
            a_2.O("event show lock");
        }
        // The ticker is created once and restarted on every resume; onStop stops it, which relies
        // on onResume having created it.
        if (clockTicker == null) {
            clockTicker = new ClockTicker();
        }
        clockTicker.start(timeView, dateView, mHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lockShown) {
            Analytics.logDuration(this, "lock", System.currentTimeMillis() - showStartTime);
            lockShown = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A spinner still turning means onStop cancelled the refresh: refresh again.
        if (swipeLayout.isRefreshing()) {
            new LockScreenRefreshListener(this).onRefresh();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        a_2.d("LOCK", "LockSrceenActivity onStop");
        // Cancels any queued requests tagged with TAG, such as a pending refresh, when the page
        // leaves the screen; onRestart checks the spinner to redo it.
        clockTicker.stop();
        NetworkHelper.getRequestQueue().cancelAll(TAG);
    }

    private void disableKeyguardAndShowOnLock() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock lock = keyguardManager.newKeyguardLock("my_lockscreen");
        lock.disableKeyguard();
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Placeholder ad with type 3, which applyAdResource maps to the share icon and onTrigger
     * treats as clickable even without a url.
     */
    final AD.AdsEntity createDefaultAd() {
        return new AD.AdsEntity(null, null, 0, null, null, null, null, false, null, 3, null, 0, null, false, 0);
    }

    /**
     * Builds a new adapter every time it is called, so the pager drops its old pages and rereads
     * the current ad list.
     */
    final void setupAdPager() {
        adPagerAdapter = new LockScreenPagerAdapter(this, this);
        adPager.setAdapter(adPagerAdapter);
    }

    private void bindListeners() {
        slideUnlockView.setOnTriggerListener(this);
        lastPageView.setOnClickListener(this);
        nextPageView.setOnClickListener(this);
        swipeLayout.setSlideUpListener(new LockScreenSlideListener(this));
        swipeLayout.setOnRefreshListener(new LockScreenRefreshListener(this));
    }

    private void bindViews() {

        swipeLayout = (SwaySwipe) findViewById(R.id.srl_screen);

        slideUnlockView = (SlidingUnLockView) findViewById(R.id.slide_lock_view);

        adPager = (ViewPager) findViewById(R.id.vp_ad_content);

        Glide.with(this).load(Integer.valueOf(backgroundRes)).into((ImageView) findViewById(R.id.iv_bg));

        lastPageView = (ImageView) findViewById(R.id.iv_lockscreen_last_page);
        nextPageView = (ImageView) findViewById(R.id.iv_lockscreen_next_page);
        upPageView = (ImageView) findViewById(R.id.iv_lockscreen_up_page);
        lowerPageView = (ImageView) findViewById(R.id.iv_lockscreen_lower_page);

        dateView = (TextView) findViewById(R.id.txt_date);
        timeView = (TextView) findViewById(R.id.txt_time);

        adPager.setPageTransformer(true, new com.a.a.a.b());
        adPager.addOnPageChangeListener(new LockScreenPageListener(this));
    }

    /**
     * 随机选取一种背景
     */
    private void pickRandomBackground() {
        // Chooses one of five bundled backgrounds with equal chance.
        int[] bgs = {R.drawable.lock_default_1, R.drawable.lock_default_2, R.drawable.lock_default_3, R.drawable.lock_default_4, R.drawable.lock_default_5};
        Random random = new Random();
        backgroundRes = bgs[random.nextInt(bgs.length)];
    }

    final void refreshUnlockView() {
        slideUnlockView.update();
        slideUnlockView.invalidate();
    }

    /**
     * Chooses the action icon from the ad type (1 view, 2 download, 3 share, any other value 0)
     * and the reward labels. Example: with b=200 and a due bonus with ulb=50, left is "+Rp200" and
     * the tip is "+Rp50". With b=0 the left label becomes "+Rp50" as well.
     */
    final void applyAdResource(AD.AdsEntity ad) {
        int actionResId = 0;
        switch (ad.t) {
            case 1: {
                actionResId = R.drawable.view;
                break;
            }
            case 2: {
                actionResId = R.drawable.download;
                break;
            }
            case 3: {
                actionResId = R.drawable.share;
                break;
            }
        }
        // A zero reward leaves the left label null unless the unlock bonus below fills it.
        String left = ad.b == 0 ? null : "+Rp" + ad.b;
        String bonusTip = null;
        if (shouldShowBonus(this.ad, unlockPresentTime)) {
            bonusTip = "+Rp" + this.ad.ulb;
            if (ad.b == 0) {
                left = "+Rp" + this.ad.ulb;
            }
        }
        slideUnlockView.setResource(left, actionResId, bonusTip);
    }

    @Override
    public void onTrigger(View v, int target) {
        // Target 1 is the left slide and target 0 the right slide. Both log the ad id with a
        // 1-based page index, so page 0 is sent as "1".
        switch (target) {
            case 1: {
                Analytics.event("left_slide").put("ad_id", ad.ads.get(adPager.getCurrentItem()).ai)
                        .put("index", "" + (adPager.getCurrentItem() + 1)).send(this);
                // The bonus is reported on a left slide only for ads that carry no reward of their
                // own, which is the same case in which applyAdResource shows the bonus in the left
                // label.
                if (ad.ads.get(adPager.getCurrentItem()).b == 0) {
                    if (shouldShowBonus(ad, unlockPresentTime)) {
                        reportEvent("http://rewards.example/api/e/lsulb");
                    }
                }
                // Ads with a url, or of share type, go to the click handler; any other ad just
                // dismisses the lock screen.
                if (ad.ads.get(adPager.getCurrentItem()).url != null || ad.ads.get(adPager.getCurrentItem()).t == 3) {
                    AdClickHandler.handleAdClick(this, ad, adPager.getCurrentItem(), true);
                } else {
                    finish();
                }
                break;
            }
            case 0: {
                Analytics.event("right_slide").put("ad_id", ad.ads.get(adPager.getCurrentItem()).ai)
                        .put("index", "" + (adPager.getCurrentItem() + 1)).send(this);
                // A right slide always unlocks; reportUnlockBonus only sends a request when
                // shouldShowBonus agrees.
                reportUnlockBonus();
                finish();
                break;
            }
        }
    }

    private void reportUnlockBonus() {
        if (shouldShowBonus(ad, unlockPresentTime)) {
            reportEvent("http://rewards.example/api/e/ulb");
        }
    }

    /**
     * Only the left-slide bonus endpoint gets a parameter map, holding the current ad's ai and as
     * values; other urls are sent with null params.
     */
    private void reportEvent(String url) {
        HashMap<String, String> params = null;
        if (TextUtils.equals(url, "http://rewards.example/api/e/lsulb")) {
            params = new HashMap<>();
            params.put("ai", ad.ads.get(adPager.getCurrentItem()).ai);
            params.put("as", ad.ads.get(adPager.getCurrentItem()).as);
        }
        NetworkHelper.requestWithParams(url, new UnlockResponseListener(this), null, params, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lockscreen_last_page: {
                // Clamps at the first page: on page 0 the pager stays on 0.
                adPager.setCurrentItem(adPager.getCurrentItem() == 0 ? 0 : adPager.getCurrentItem() - 1);
                break;
            }
            case R.id.iv_lockscreen_next_page: {
                int num = ad.ads.size();
                // Clamps at the last page. With 4 ads, page 3 stays 3 and page 2 moves to 3.
                adPager.setCurrentItem(adPager.getCurrentItem() == (num - 1) ? num - 1 : adPager.getCurrentItem() + 1);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        a_2.d("LOCK", "onDestroy");
    }

    /**
     * Returns true only if the ad set enables the bonus, more than 10800 seconds have passed since
     * unlockPresentTime, and the local hour is 8 or later.
     */
    public boolean shouldShowBonus(AD ad, int unlockPresentTime) {
        if (!ad.ule) {
            return false;
        }
        // seconds since the last unlock bonus; it is offered again after three hours
        int presentSeconds = (int) (System.currentTimeMillis() / 1000L) - unlockPresentTime;
        if (presentSeconds <= 10800) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Hour values 0 through 7 give false. At 07:59 no bonus is offered; at 08:00 it is.
        return calendar.get(Calendar.HOUR_OF_DAY) > 7;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch reveals the page buttons; showPageButtons hides the previous and next arrows
        // on the first and last pages.
        if (!nextPageView.isShown()) {
            showPageButtons();
        }
        switch (ev.getAction()) {
            // Lifting the finger hides all four buttons again, so they are only visible during a
            // gesture.
            case MotionEvent.ACTION_UP: {
                hidePageButtons();
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showPageButtons() {
        if (adPager.getCurrentItem() != 0) {
            lastPageView.setVisibility(View.VISIBLE);
        }
        if (adPager.getCurrentItem() != adPager.getAdapter().getCount() - 1) {
            nextPageView.setVisibility(View.VISIBLE);
        }
        upPageView.setVisibility(View.VISIBLE);
        lowerPageView.setVisibility(View.VISIBLE);
    }

    private void hidePageButtons() {
        nextPageView.setVisibility(View.INVISIBLE);
        lastPageView.setVisibility(View.INVISIBLE);
        upPageView.setVisibility(View.INVISIBLE);
        lowerPageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the back key so the lock screen can only be left through the slide control;
        // every other key goes to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


}
