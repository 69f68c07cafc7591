/*
 * Onboarding screen that pages through splash images and offers sign-in buttons plus a visitor
 * entry, each wired to a helper listener that receives this activity. Google sign-in is a fixed
 * sequence: initGoogleSignIn builds the API client, startGoogleSignIn launches the flow, and
 * onActivityResult passes the returned ID token to loginToServer. loginToServer encodes the token,
 * shows a blocking dialog and queues a POST, and its listener takes the login type along.
 * onLoginSuccess reports the login, stores the login type and tn in PrefsStore, dismisses the
 * dialog and calls goToHome, which replaces this screen with HomeActivity.
 */
package com.valleza.swaycash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.debug.log.LogHelper;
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
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.Rc4Encoder;

import java.util.Arrays;

public class GuideActivity extends BaseActivity {

    private GoogleApiClient googleApiClient;
    private CallbackManager facebookCallbackManager;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    private AuthCallback digitsCallback;
    /**
     * This field also marks whether setup has run: initGoogleSignIn builds googleApiClient only
     * while it is null, so there is at most one client per activity instance.
     */
    private GoogleSignInOptions googleSignInOptions = null;

    /**
     * The dialog stays null until showLoadingDialog runs. onLoginSuccess dismisses it without a
     * check, so it relies on loginToServer having shown it first.
     */
    MaterialDialog loadingDialog;
    int[] splashImages = {R.drawable.splash_0, R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3};
    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setStatusBarColor(R.color.guide_state_bar);
        Analytics.event("show_guide").report(this);
        initViewPager();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Makes the login and visitor rows of the given root view visible. It then gives each provider
     * button and the visitor row a listener holding this activity, so a tap can call back into the
     * methods below.
     */
    final void bindLoginButtons(View root) {
        LinearLayout llLogin = (LinearLayout) root.findViewById(R.id.ll_guide_login);
        LinearLayout llTemp = (LinearLayout) root.findViewById(R.id.ll_guide_temp);

        llLogin.setVisibility(View.VISIBLE);
        llTemp.setVisibility(View.VISIBLE);

        ImageView fbBtn = (ImageView) root.findViewById(R.id.iv_guide_fb);
        ImageView ggBtn = (ImageView) root.findViewById(R.id.iv_guide_gg);
        ImageView digitsBtn = (ImageView) root.findViewById(R.id.iv_guide_sms);

        fbBtn.setOnClickListener(new GuideFacebookClickListener(this));
        ggBtn.setOnClickListener(new GuideGoogleClickListener(this));
        digitsBtn.setOnClickListener(new GuideSmsClickListener(this));

        llTemp.setOnClickListener(new GuideVisitorClickListener(this));
    }

    final void startDigitsLogin() {
        digitsCallback = new GuideDigitsCallback(this);
        // Starts Digits phone sign-in with the custom theme and "+62" as the preset country code.
        // The callback is kept in a field that holds it for the life of the activity.
        Digits.authenticate(digitsCallback, R.style.CustomDigitsTheme, "+62", false);
    }

    final void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Before HomeActivity starts, IsOldUser is stored as true. HomeActivity's onNewIntent
        // reacts to ACTION_SPLASH by setting splashShown, and finish() removes this screen so Back
        // from home cannot return to it.
        intent.setAction("ACTION_SPLASH");
        PrefsStore.putBoolean("IsOldUser", true);
        startActivity(intent);
        finish();
    }

    final void startGoogleSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // The request code 9001 is the one onActivityResult matches to recognise the Google
        // sign-in result.
        startActivityForResult(signInIntent, 9001);
    }

    @NonNull
    final void initGoogleSignIn() {
        if (googleSignInOptions == null) {
            googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getResources().getString(R.string.google_server_client_id))
                    .build();
            googleApiClient =
                    new GoogleApiClient.Builder(this)
                            .enableAutoManage(this, new GuideConnectionListener(this))
                            .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                            .build();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9001 with a non-null intent counts as a Google result. On success the
        // ID token is sent with login type "2"; otherwise a toast reports the error.
        if (requestCode == 9001 && data != null) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                String account = result.getSignInAccount().getIdToken();

                loginToServer("https://rewards.example/api/login/google", account, "2");
            } else {
                AppUtils.showToast("google login error");
            }
        }
        // Every result is also forwarded to the Facebook callback manager once initFacebookLogin
        // has created it. The Facebook SDK delivers its login outcome through this hook.
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    final void initFacebookLogin() {
        // Each call creates a new callback manager and trackers. Registering the callback after
        // starting login still works because the result only arrives later through
        // onActivityResult.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.logInWithReadPermissions(GuideActivity.this, Arrays.asList("public_profile"));
        loginManager.registerCallback(facebookCallbackManager, new GuideFacebookCallback(this));

        accessTokenTracker = new GuideAccessTokenTracker(this);
        profileTracker = new GuideProfileTracker(this);
    }

    final void loginToServer(String url, String account, final String loginType) {
        // The account token is sent encoded in the request body.
        String encoded = Rc4Encoder.encode(account, "YOUR_REQUEST_KEY");
        // The dialog appears before the request is queued, so it is already showing when any
        // response listener runs.
        showLoadingDialog();
        GuideTokenRequest tokenRequest = new GuideTokenRequest(this, Request.Method.POST, url,
                new GuideLoginListener(this, loginType), new GuideErrorListener(this), encoded);
        NetworkHelper.getRequestQueue().add(tokenRequest);
    }

    /**
     * The dialog is not cancelable and shows an indeterminate spinner, so the user cannot back out
     * while the login request is pending.
     */
    final void showLoadingDialog() {
        loadingDialog = new MaterialDialog.Builder(this)
                .content(R.string.please_wait)
                .contentColor(AppUtils.getColor(R.color.color_item_text1))
                .backgroundColorRes(R.color.color_white)
                .cancelable(false)
                .progress(true, 0)
                .show();
    }

    /**
     * The steps run in order: the Adjust event carries userId as a callback parameter, analytics
     * are reported, and loginType, tn and the official-login flag are saved. Only then is the
     * dialog dismissed and home opened.
     */
    final void onLoginSuccess(String tn, String loginType, String userId) {
        com.adjust.sdk.AdjustEvent adjustEvent = new com.adjust.sdk.AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");

        adjustEvent.addCallbackParameter("user_id", userId);
        LogHelper.d("GuideActivity", "user_id" + userId);

        com.adjust.sdk.Adjust.trackEvent(adjustEvent);

        Analytics.event("login").report(GuideActivity.this);

        PrefsStore.putString("login_type", loginType);
        PrefsStore.putString("tn", tn);
        PrefsStore.putBoolean("isOfficialLogin", true);

        loadingDialog.dismiss();

        goToHome();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the screen leaves view, this cancels any queued requests tagged "GuideActivity".
        NetworkHelper.getRequestQueue().cancelAll("GuideActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (facebookCallbackManager != null) {
            accessTokenTracker.stopTracking();
        }
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
        // The dialog is dismissed here because a dialog still showing when its activity is
        // destroyed leaks its window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
