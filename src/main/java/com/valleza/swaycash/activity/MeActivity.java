/*
 * Runs the account page: it shows login buttons or the user's profile depending on
 * ShareUtils.isOfficialLogin, and loads profile data and page links from the server under the TAG
 * request tag. Google sign-in returns through onActivityResult with request code 9001, and its ID
 * token is encoded and posted by loginWithServer. Facebook and SMS login are started through their
 * SDKs with listener classes. A server reply goes through handleLoginResponse to onLoginSuccess,
 * which stores the session token and login flag, refreshes the view and reloads user info. If a
 * login happened during this visit, leaving the page restarts the app at the splash screen in a
 * cleared task.
 */
package com.valleza.swaycash.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.b.a.a_2;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.Digits;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.CommonDialog;
import com.valleza.swaycash.ads.FileCache;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.Rc4Encoder;
import com.valleza.swaycash.ads.ShareUtils;
import com.valleza.swaycash.ads.ViewInflater;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView avatarView;
    private TextView logoutView;

    private TextView backButton;
    private TextView usernameView;
    private TextView idView;
    private LinearLayout pagesLayout;
    private ImageView facebookView, googleView, smsView;
    private View userProfileLayout, loginPlatformLayout;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    private MaterialDialog progressDialog;
    GoogleApiClient googleApiClient;
    /**
     * Login state captured in onCreate. The back handlers compare it with the current state to
     * detect a login made on this page.
     */
    private boolean wasLoggedIn;
    AuthCallback smsCallback;
    private CallbackManager callbackManager;
    /**
     * Profile JSON read by showUserInfo for "avatar" and "name".
     */
    JSONObject userInfo;
    /**
     * Page entries shown by showPages. Each entry needs a "title"; the entry's index is passed to
     * its click listener.
     */
    JSONArray pageItems;
    int updateVersionCode;
    String updateLog, updateUrl, updateVersionName, userId;
    String TAG = "MeActivity";
    private GoogleSignInOptions googleSignInOptions = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2.d("TASK", "MeActivity" + getTaskId());
        setContentView(R.layout.activity_me);
        wasLoggedIn = ShareUtils.isOfficialLogin();
        String action = getIntent().getAction();
        // The reminder toast is skipped when the screen is opened with HOME_ACTIVITY_ACTION or the
        // user is already logged in. Action "c_a" gets the comment-specific message; every other
        // action gets the general one.
        if (!TextUtils.equals(action, "HOME_ACTIVITY_ACTION") && !ShareUtils.isOfficialLogin()) {
            if (TextUtils.equals(action, "c_a")) {
                AppUtils.showToastRes(R.string.login_comment);
            } else {
                AppUtils.showToastRes(R.string.me_toast_remind_login);
            }
        }
        // Views must be looked up before the listeners and login-state toggles that use them.
        bindViews();
        bindClickListeners();
        refreshLoginState();
        loadUserInfo();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        bindMoreItems(this);

        logoutView.setOnClickListener(this);

        googleView.setOnClickListener(this);
        facebookView.setOnClickListener(this);
        smsView.setOnClickListener(this);
    }

    private void bindViews() {
        setStatusBarColor(R.color.color_theme);
        userProfileLayout = findViewById(R.id.rl_user_profile);
        loginPlatformLayout = findViewById(R.id.rl_login_platform);
        idView = (TextView) findViewById(R.id.tv_me_id);
        backButton = (TextView) findViewById(R.id.me_back);
        avatarView = (CircleImageView) findViewById(R.id.civ_portrait);
        facebookView = (ImageView) findViewById(R.id.civ_facebook);
        googleView = (ImageView) findViewById(R.id.civ_google);
        smsView = (ImageView) findViewById(R.id.civ_sms);
        pagesLayout = (LinearLayout) findViewById(R.id.ll_me_pages);
        usernameView = (TextView) findViewById(R.id.tv_me_username);
        logoutView = (TextView) findViewById(R.id.tv_me_logout);
    }

    /**
     * Toggles between the profile block with a logout link and the login-platform block; exactly
     * one of the two is visible.
     */
    private void refreshLoginState() {
        if (ShareUtils.isOfficialLogin()) {
            userProfileLayout.setVisibility(View.VISIBLE);
            loginPlatformLayout.setVisibility(View.GONE);
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
            userProfileLayout.setVisibility(View.GONE);
            loginPlatformLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadUserInfo() {
        NetworkHelper.requestPageWithTag("http://rewards.example/api/p/saya", new MeUserInfoResponseListener(this), new MeIgnoreErrorListener(this), TAG);
    }

    /**
     * A missing "avatar" or "name" key throws JSONException, which is logged. With a missing
     * avatar, the name and id keep their previous text.
     */
    final void showUserInfo() {
        try {
            avatarView.setVisibility(View.VISIBLE);
            Glide.with(this).load(userInfo.getString("avatar")).into(avatarView);
            usernameView.setText(userInfo.getString("name"));
            idView.setText("ID:" + userId);
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Clears earlier rows first, so calling this again after a reload does not duplicate entries.
     * When pageItems is still null, nothing changes.
     */
    final void showPages() throws JSONException {
        if (pageItems != null) {
            pagesLayout.removeAllViews();
            for (int i = 0; i < pageItems.length(); i++) {
                View pagesView = ViewInflater.inflateView(R.layout.item_me_pages);
                TextView txtPages = (TextView) pagesView.findViewById(R.id.more_notification);
                txtPages.setText(pageItems.getJSONObject(i).getString("title"));
                txtPages.setOnClickListener(new MeOpenMessageClickListener(this, i));
                pagesLayout.addView(pagesView);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cancels a load still running: load again while no pages have come.
        if (pageItems == null) {
            loadUserInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        NetworkHelper.getRequestQueue().cancelAll(TAG);
    }

    /**
     * Binds the fixed menu rows. Each listener gets this activity so it can call back into helpers
     * such as openAppStore.
     */
    private void bindMoreItems(Activity activity) {
        activity.findViewById(R.id.more_order).setOnClickListener(new MeOrdersClickListener(this));

        activity.findViewById(R.id.more_about).setOnClickListener(new MeAboutClickListener(this));

        activity.findViewById(R.id.more_feedback).setOnClickListener(new MeFeedbackClickListener(this));

        activity.findViewById(R.id.more_rate_us).setOnClickListener(new MeRateUsClickListener(this));

        activity.findViewById(R.id.more_screen_lock).setOnClickListener(new MeScreenLockClickListener(this));

        activity.findViewById(R.id.more_update).setOnClickListener(new MeUpdateClickListener(this));
    }

    /**
     * Opens the store listing for this package. With no app able to handle the market URI, the
     * ActivityNotFoundException is logged and a toast is shown.
     */
    final void openAppStore() {
        String url = "market://details?id=" + getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Crashlytics.logException(e);
            AppUtils.showToastRes(R.string.not_have_app_market);
        }
    }

    private void startGoogleSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // Request code 9001 is the value onActivityResult checks to recognise the Google sign-in
        // result.
        startActivityForResult(signInIntent, 9001);
    }

    final void signOutGoogle() {
        Auth.GoogleSignInApi.signOut(googleApiClient)
                .setResultCallback(new MeStatusResultCallback(this));
    }

    @NonNull
    final void initGoogleClient() {
        if (googleSignInOptions == null) {
            googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getResources().getString(R.string.google_server_client_id))
                    .build();
            googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, new MeConnectionFailedListener(this))
                    .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                    .build();
        }
    }

    private void startFacebookLogin() {
        // A new callback manager is created for each attempt. onActivityResult forwards results to
        // it once it is non-null.
        callbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile"));
        loginManager.registerCallback(callbackManager, new MeFacebookLoginCallback(this));
        accessTokenTracker = new MeAccessTokenTracker(this);
        profileTracker = new MeProfileTracker(this);
    }

    /**
     * Called with the server token, the login type and the server's invite code used as user id.
     * The id is attached to an Adjust event before the session values are stored.
     */
    private void onLoginSuccess(String tn, String loginType, String userId) {
        com.adjust.sdk.AdjustEvent adjustEvent = new com.adjust.sdk.AdjustEvent("ADJUST_EVENT_TOKEN");
        adjustEvent.addCallbackParameter("user_id", userId);
        a_2.d(TAG, "user_id" + userId);
        com.adjust.sdk.Adjust.trackEvent(adjustEvent);
        Analytics.event("login").send(this);
        PrefsStore.putString("login_type", loginType);
        // The default FileCache is cleared before the new token and login flag are written; the
        // view is then refreshed and user info loaded again.
        FileCache.getDefault(AppUtils.getAppContext()).clear();
        PrefsStore.putString("tn", tn);
        PrefsStore.putBoolean("isOfficialLogin", true);
        refreshLoginState();
        progressDialog.dismiss();
        loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == 9001) {
            // A null result intent is ignored. A failed sign-in also falls through without any
            // message.
            if (data != null) {
                GoogleSignInResult result =
                        Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result.isSuccess()) {
                    // The Google ID token is encoded with Rc4Encoder and posted as login type "2".
                    String content = Rc4Encoder.encode(result.getSignInAccount().getIdToken(), "ENCODE_KEY");
                    loginWithServer("https://rewards.example/api/login/google", content, "2");
                }
            }

        }
        // Every result, Google's included, is also passed to the Facebook callback manager once a
        // Facebook login has been started.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void loginWithServer(String loginUrl, String accountId, String loginType) {
        // The dialog is shown before the request because both the success and the error paths
        // dismiss progressDialog.
        showLoadingDialog();
        StringRequest loginRequest = new MeStringRequest(this, Request.Method.POST, loginUrl,
                new MeLoginResponseListener(this, loginType), new MeErrorListener(this), accountId);
        // Tagged with TAG so onStop's cancelAll also drops a login still in flight.
        loginRequest.setTag(TAG);
        NetworkHelper.getRequestQueue().add(loginRequest);
    }

    final void onLoginError(VolleyError error) {
        // Dismissing a dialog whose window is already gone throws IllegalArgumentException. It is
        // logged so the error toast and response handling still run.
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            Crashlytics.logException(e);
        }
        AppUtils.showToast(AppUtils.getString(R.string.login_error) + " (c:003)");
        NetworkHelper.handleRainResponse(this, error, TAG);
    }

    /**
     * Expects a JSON object with "tn" and "invite_code". A missing key or invalid JSON dismisses
     * the dialog, calls NetworkHelper.login, asks the user to log in again and logs the raw
     * response.
     */
    final void handleLoginResponse(String response, String loginType) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            onLoginSuccess(jsonObject.getString("tn"), loginType, jsonObject.getString("invite_code"));
        } catch (JSONException e) {
            progressDialog.dismiss();
            NetworkHelper.login(this, TAG);
            AppUtils.showToastRes(R.string.login_again);
            Crashlytics.logException(new RuntimeException(response, e));
        }
    }

    final void showLoadingDialog() {
        // Not cancelable, so the user stays on the dialog until the login callback dismisses it.
        progressDialog = new MaterialDialog.Builder(MeActivity.this).content(R.string.please_wait).contentColor(AppUtils.getColor(R.color.color_item_text1)).backgroundColorRes(R.color.color_white).cancelable(false).progress(true, 0).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_back: {
                onBackPressed();
                break;
            }
            case R.id.civ_google: {
                // The client must exist before getSignInIntent uses it.
                initGoogleClient();
                startGoogleSignIn();
                break;
            }
            case R.id.civ_facebook: {
                startFacebookLogin();
                break;
            }
            case R.id.civ_sms: {
                startSmsLogin();
                break;
            }
            case R.id.tv_me_logout: {
                // Logout runs only after confirmation. Both listeners receive the dialog so they
                // can close it.
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setTitleRes(R.string.log_out_remind);
                commonDialog.setConfirmRes(R.string.log_out);
                commonDialog.setConfirmListener(new MeLogoutClickListener(this, commonDialog));
                commonDialog.setCancelListener(new MeDismissClickListener(this, commonDialog));
                commonDialog.show();
                break;
            }
        }
    }

    private void startSmsLogin() {
        smsCallback = new MeDigitsCallback(this);
        int themeId = R.style.CustomDigitsTheme;
        // Starts Digits phone authentication with "+62" as the country code and the custom theme;
        // the result arrives in the MeDigitsCallback instance.
        Digits.authenticate(smsCallback, themeId, "+62", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The trackers and the dialog are only created by some login paths, so each is checked
        // before being stopped or dismissed.
        if (callbackManager != null) {
            accessTokenTracker.stopTracking();
        }
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back after a login made on this page goes to the splash screen and is consumed.
        // Otherwise normal back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && !wasLoggedIn && ShareUtils.isOfficialLogin()) {
            goToSplash();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Covers back requests that arrive through onBackPressed, such as the on-screen back
        // button, with the same splash redirect as onKeyDown.
        if (!wasLoggedIn && ShareUtils.isOfficialLogin()) {
            goToSplash();
        }
    }

    private void goToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing activities, so the app starts
        // again from the splash screen with the new session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
