/*
 * Shows one news item passed in the intent and switches the same container between a reading
 * fragment and a comment fragment, with likes, sharing, comment posting and an optional reader
 * mode. detailShown says which fragment is in front and drives the comment button's icon;
 * readingMode tracks the reader toggle. Like changes update the passed item and, for the entry
 * actions h_a_n and h_a_c, the same item in AdAdapter's shared list. Requests tagged
 * NewsDetailActivity or rm are cancelled in onStop.
 */
package com.valleza.swaycash.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.a_2;
import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.R;
import com.valleza.swaycash.adapter.AdAdapter;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.ShareUtils;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.topup.CommentFragment;
import com.valleza.swaycash.topup.NewsDetailFragment;
import com.valleza.swaycash.view.KeyboardLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 新闻页面，评论，阅读都在这个Activity
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True while the reading fragment is in front; toggleDetailView flips it after each commit.
     */
    private boolean detailShown = true;
    /**
     * Reader mode state; the reading button's selected state mirrors it.
     */
    public boolean readingMode = false;
    public boolean unusedFlag = false;

    /**
     * Set on each resume so onPause can report how long the page was visible.
     */
    private long resumeTime;
    //views
    private KeyboardLayout rootLayout;
    private TextView backText;//返回
    public ImageView readingModelButton;//阅读按键
    RelativeLayout commentModelLayout;//评论布局
    private View commentOtherView;//点击其他区域隐藏布局
    private LinearLayout newsCommentLayout;//写评论layout

    EditText commentEdit;
    private TextView sendButton;//发送按钮
    private LinearLayout loveLayout;
    private ImageView loveIcon;
    private TextView likeCountView;//like num
    TextView commentCountView;//评论num
    private LinearLayout shareLayout;//分享
    private LinearLayout addCommentLayout;//添加评论
    private ImageView commentIcon;
    private View socialContainer;

    private FragmentManager fragmentManager;
    /**
     * Holds only the first transaction from onCreate; later switches begin their own.
     */
    private FragmentTransaction fragmentTransaction;

    private NewsDetailFragment readingFragment;
    /**
     * Created the first time comments are opened, then only shown or hidden.
     */
    CommentFragment commentFragment;

    /**
     * Read from the AD extra; initViews and every handler use it, so parseIntent must run first.
     */
    public AD.AdsEntity adEntity;
    String mAction;//判断是从哪里点进入的
    /**
     * Index of this item in AdAdapter's shared list, 0 when the extra is missing.
     */
    public int mPosition;

    /**
     * Binds the views and fills them from adEntity: rv shows the reading button, ds hides the
     * social bar, and loved picks the like icon.
     */
    private void initViews() {
        rootLayout = (KeyboardLayout) findViewById(R.id.news_rootview);
        backText = (TextView) findViewById(R.id.tv_news_back);
        readingModelButton = (ImageView) findViewById(R.id.btn_reading_model);

        if (adEntity.rv) {
            readingModelButton.setVisibility(View.VISIBLE);
        }
        commentModelLayout = (RelativeLayout) findViewById(R.id.ll_comment_model);
        commentOtherView = findViewById(R.id.comment_other);
        newsCommentLayout = (LinearLayout) findViewById(R.id.ll_news_comment);
        commentEdit = (EditText) findViewById(R.id.et_comment);
        sendButton = (TextView) findViewById(R.id.btn_send);
        loveLayout = (LinearLayout) findViewById(R.id.ll_news_love);
        loveIcon = (ImageView) findViewById(R.id.iv_news_love);
        likeCountView = (TextView) findViewById(R.id.tv_news_like);
        commentCountView = (TextView) findViewById(R.id.tv_news_comment);
        shareLayout = (LinearLayout) findViewById(R.id.ll_news_share);
        addCommentLayout = (LinearLayout) findViewById(R.id.ll_add_comment);
        commentIcon = (ImageView) findViewById(R.id.iv_news_comment);
        socialContainer = findViewById(R.id.social_container);

        if (adEntity.ds) {
            socialContainer.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the count into text; passing the int alone
        // would be read as a string resource id.
        likeCountView.setText("" + adEntity.love);
        commentCountView.setText("" + adEntity.cmt);

        if (adEntity.loved) {
            loveIcon.setImageResource(R.drawable.home_icon_like_click);
        } else {
            loveIcon.setImageResource(R.drawable.home_icon_like_default);
        }
    }

    /**
     * All click targets share onClick, which dispatches on view id.
     */
    private void setListeners() {
        readingModelButton.setOnClickListener(this);
        newsCommentLayout.setOnClickListener(this);
        backText.setOnClickListener(this);
        loveLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        addCommentLayout.setOnClickListener(this);
        commentOtherView.setOnClickListener(this);

        rootLayout.setOnkbdStateListener(new NewsDetailKeyboardListener(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragments are not restored: a recreated screen builds them anew, as on the first open.
        super.onCreate(null);
        setContentView(R.layout.activity_news_detail);
        // Must precede initViews, which reads adEntity.
        parseIntent();
        initViews();
        setListeners();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The reading fragment is committed before the h_a_c switch below, so toggleDetailView
        // starts from the reading view.
        addReadingFragment();
        fragmentTransaction.commit();
        // Sets the button for the reading view; it runs again after the switch so that it shows
        // the comment state.
        updateCommentToggle();
        if (TextUtils.equals(mAction, "h_a_c")) {//如果从点评论进入的，直接进入到评论界面，当前一定是阅读界面。
            toggleDetailView();
            updateCommentToggle();
        }
    }

    private void addReadingFragment() {
        readingFragment = new NewsDetailFragment();
        fragmentTransaction.add(R.id.fl_content, readingFragment);
        detailShown = true;
    }

    private void parseIntent() {
        // 接收列表 home ad_list传过来的值进行展示
        Intent intent = getIntent();
        mAction = intent.getAction();
        adEntity = (AD.AdsEntity) intent.getSerializableExtra("AD");
        mPosition = intent.getIntExtra("position", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_news_back://返回
                onBackPressed();
                break;
            case R.id.btn_reading_model://阅读按键
                toggleReadingMode();
                // toggleReadingMode has already flipped the flag, so the reader view loads only
                // when switching on; switching off reloads inside toggleReadingMode.
                if (readingMode) {
                    readingFragment.loadReaderView();
                }
                break;
            case R.id.ll_news_comment://评论按钮
                toggleDetailView();
                updateCommentToggle();
                break;

            case R.id.btn_send: {
                String msg = commentEdit.getText().toString();
                // A message needs at least three characters: ok (2) shows the length toast, while
                // nice (4) is posted with the item id.
                if (!msg.isEmpty() && msg.length() >= 3) {
                    Map<String, String> params = new HashMap<>();
                    params.put("ai", adEntity.ai);
                    params.put("comment", msg);
                    // Tagged so onStop cancels it if the screen stops before the reply.
                    NetworkHelper.requestWithParams("http://service.example/api/p/comments/post", new NewsDetailCommentResponseListener(this),
                        new NewsDetailCommentErrorListener(this), params, null, "NewsDetailActivity");
                    // The keyboard closes at once, without waiting for the reply.
                    hideKeyboard();
                } else {
                    AppUtils.showToastRes(R.string.comment_string_length);
                }
                break;
            }

            case R.id.ll_news_love:
                // Passes the opposite of the current state, so each tap toggles.
                setLoveState(loveIcon, !adEntity.loved);
                break;

            case R.id.ll_news_share:

                ShareUtils.showShareDialog(this, adEntity.title, adEntity.desc, adEntity.url, adEntity.simg, "news", false);
                break;
            case R.id.ll_add_comment://添加评论
                // Without an official login the tap opens MeActivity with action c_a instead of
                // the input box.
                if (!ShareUtils.isOfficialLogin()) {
                    Intent intent = new Intent(this, MeActivity.class);
                    intent.setAction("c_a");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Crashlytics.logException(e);
                        AppUtils.showToastRes(R.string.not_have_browser);
                    }
                } else {
                    // Shows the input bar and gives the edit box focus before raising the
                    // keyboard.
                    commentModelLayout.setVisibility(View.VISIBLE);
                    commentEdit.setFocusable(true);
                    commentEdit.setFocusableInTouchMode(true);
                    commentEdit.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // toggleSoftInput shows the keyboard when hidden and hides it when shown.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.comment_other:
                a_2.O("mongcheng click");
                hideKeyboard();
                break;
        }
    }

    /**
     * In the reading view the button shows the comment icon and count; in the comment view it
     * shows a news icon and hides the count.
     */
    private void updateCommentToggle() {
        if (detailShown) {
            commentIcon.setImageResource(R.drawable.home_icon_comment_default);
            commentCountView.setVisibility(View.VISIBLE);
        } else {
            commentIcon.setImageResource(R.drawable.home_icon_news);
            commentCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the container in one transaction with slide animations, then flips detailShown.
     * Going back to reading only hides the comment fragment; the reading fragment itself is never
     * hidden here, so it stays added beneath the comments.
     */
    private void toggleDetailView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        if (!detailShown) {
            trans.setCustomAnimations(R.anim.anim_slide_up, R.anim.anim_slide_down);
            if (readingFragment == null) {
                readingFragment = new NewsDetailFragment();
                trans.add(R.id.fl_content, readingFragment);
            } else {
                trans.hide(commentFragment);
                if (adEntity.rv) {
                    readingModelButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            trans.setCustomAnimations(R.anim.anim_slide_up, R.anim.anim_slide_down);
            if (commentFragment == null) {
                commentFragment = new CommentFragment();
                trans.add(R.id.fl_content, commentFragment);
            } else {
                trans.show(commentFragment);
            }
            // The reading button is hidden while comments are in front.
            readingModelButton.setVisibility(View.GONE);
        }
        trans.commit();
        // Flipped after the commit is queued, so showReadingButtonIfNeeded and the later
        // updateCommentToggle see the new view.
        detailShown = !detailShown;
        showReadingButtonIfNeeded();
    }

    /**
     * 显阅读按键
     */
    public void showReadingButtonIfNeeded() {
        // Only shows, never hides; toggleDetailView hides the button for the comment view.
        if (detailShown && adEntity.rv) {
            readingModelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换阅读模式
     */
    public void toggleReadingMode() {
        // Switching on only marks state; the caller starts loading the reader view.
        if (!readingMode) {
            readingModelButton.setSelected(true);
            readingMode = true;
        } else {
            // Switching off cancels every request tagged rm, then reloads the reading fragment.
            NetworkHelper.getRequestQueue().cancelAll("rm");
            readingModelButton.setSelected(false);
            if (readingFragment != null) {
                readingFragment.reload();
            }
            readingMode = false;
        }
    }

    /**
     * Applies a like or unlike locally, mirrors it into the shared list for entry actions h_a_n
     * and h_a_c, then reports 1 for liked or 0 for not. Example: an unliked item at 10 shows 11
     * and reports 1 on a tap, then shows 10 and reports 0 on the next tap.
     */
    private void setLoveState(ImageView loveIcon, boolean isLoved) {
        int loveState;
        if (isLoved) {
            loveIcon.setImageResource(R.drawable.home_icon_like_click);
            adEntity.loved = true;
            adEntity.love++;
            loveState = 1;

            // Only likes are logged as an event, not unlikes.
            Analytics.logEvent("news_like", this);
            if (mAction.equals("h_a_n") || mAction.equals("h_a_c")) {
                // mPosition must index this same item in the shared list.
                if (AdAdapter.adData != null && AdAdapter.adData.ads != null) {
                    AdAdapter.adData.ads.get(mPosition).loved = true;
                    AdAdapter.adData.ads.get(mPosition).love++;
                }
            }
        } else {
            loveIcon.setImageResource(R.drawable.home_icon_like_default);
            adEntity.loved = false;
            adEntity.love--;
            loveState = 0;
            if (mAction.equals("h_a_n") || mAction.equals("h_a_c")) {
                if (AdAdapter.adData != null && AdAdapter.adData.ads != null) {
                    AdAdapter.adData.ads.get(mPosition).loved = false;
                    AdAdapter.adData.ads.get(mPosition).love--;
                }
            }
        }
        likeCountView.setText("" + adEntity.love);
        // Tagged NewsDetailActivity, so onStop can cancel the report.
        NetworkHelper.reportLove(adEntity.ai, loveState, "NewsDetailActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels requests under both tags that are still pending when the screen stops.
        NetworkHelper.getRequestQueue().cancelAll("NewsDetailActivity");
        NetworkHelper.getRequestQueue().cancelAll("rm");
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) AppUtils.getAppContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Guarded because the window token comes from sendButton.
        if (sendButton != null) {
            inputMethodManager.hideSoftInputFromWindow(sendButton.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Elapsed visible time: resumed at 10,000 ms and paused at 55,000 ms reports 45,000 ms.
        Analytics.logPageDuration(this, "news", System.currentTimeMillis() - resumeTime);
    }
}
