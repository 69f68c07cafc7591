/*
 * Main screen that shows three pages in a ViewPager under a three-icon TabLayout, with a "more"
 * button that opens MeActivity. onCreate starts LockScreenService, finds the views and then links
 * pager and tabs: swiping a page moves the selected tab, and HomeTabListener handles tab taps. An
 * intent with the invite action opens the second page, both at creation and in onNewIntent when
 * the activity is reused. onNewIntent also sets the public splashShown and inviteRequested flags
 * for other code to read. Leaving the app takes two Back presses within two seconds.
 */
package com.valleza.swaycash.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.debug.log.LogHelper;
import com.valleza.swaycash.R;
import com.valleza.swaycash.adapter.MainPagerAdapter;
import com.valleza.swaycash.service.LockScreenService;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.NetworkHelper;

public class HomeActivity extends BaseActivity implements View.OnClickListener{

    private TabLayout tabLayout;
    public ViewPager viewPager;
    private ImageView moreButton;

    /**
     * The flag starts true and ACTION_SPLASH intents set it true again. Only setSplashShown can
     * clear it.
     */
    private boolean splashShown = true;

    public boolean inviteRequested = false;
    /**
     * With zero as the start value, the first Back press always counts as more than 2000 ms since
     * the last one and shows the prompt.
     */
    private long lastBackPressTime = 0;

    public boolean isSplashShown() {
        return splashShown;
    }
    public void setSplashShown(boolean splashShown) {
        this.splashShown = splashShown;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogHelper.print("onCreate");
        LogHelper.d("TASK", "HomeActivity" + getTaskId());
        setContentView(R.layout.activity_home);
        LockScreenService.start(this);
        setStatusBarColor(R.color.color_theme);
        initViews();
        bindEvents();
        setupTabs();

        // Only the launching intent is checked here; intents delivered to a running instance go
        // through onNewIntent.
        if (TextUtils.equals(getIntent().getAction(), "com.valleza.swaycash.invite")) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests tagged "page_request_tag" are cancelled only on destroy, not on stop, so page
        // loads continue while the screen is hidden.
        NetworkHelper.getRequestQueue().cancelAll("page_request_tag");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogHelper.print("onNewIntent");

        String action = intent.getAction();
        // A null action is mapped to NOTIFICATION_ACTION, which does nothing. A switch on a null
        // String would throw a NullPointerException.
        if (action == null) {
            action = "NOTIFICATION_ACTION";
        }
        switch (action) {
            case "com.valleza.swaycash.invite":
                viewPager.setCurrentItem(1);

                break;

            case "ACTION_SPLASH":
                splashShown = true;
                break;
            case "a_i_b": {
                inviteRequested = true;
                break;
            }
            case "NOTIFICATION_ACTION": {

                break;
            }
            default: {

            }
        }
    }

    private void bindEvents() {
        moreButton.setOnClickListener(this);
    }

    private void setupTabs() {
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.selector_tab_home), 0);
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.selector_tab_invite), 1);
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.selector_tab_pulsa), 2);

        // This listener keeps the selected tab in step with swipes; the reverse direction, tab to
        // page, is handled by HomeTabListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new HomeTabListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more:
                Analytics.event("click_more").report(this);
                openMeActivity();
                break;
        }
    }

    private void initViews() {
        tabLayout = (TabLayout)this.findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.vp_home_content);
        moreButton = (ImageView) this.findViewById(R.id.iv_more);
    }

    private void openMeActivity() {
        Intent intent = new Intent(this, MeActivity.class);
        intent.setAction("HOME_ACTIVITY_ACTION");
        startActivity(intent);
    }

    public static Intent newInviteIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setAction("com.valleza.swaycash.invite");
        return intent;
    }

    // Back must be pressed twice within two seconds to leave the app.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, with lastBackPressTime at 0, a press at 10000 gives more than 2000, so
            // the prompt shows and the time is stored. A press at 11500 is 1500 later and finishes
            // the activity. A press at 12500 instead would be 2500 later and prompt again.
            // Returning true consumes Back, so the default handling never runs.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                AppUtils.showToastRes(R.string.exit_confirm);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
