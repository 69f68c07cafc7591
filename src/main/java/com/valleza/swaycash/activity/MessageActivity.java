/*
 * Shows a web page whose URL and title come from the "URL" and "TITLE" intent extras, with a
 * header, a back link and a progress bar updated by the web clients. When the URL is missing
 * nothing is loaded and the progress bar is hidden. The back key steps through web history before
 * leaving, and the WebView is destroyed with the activity.
 */
package com.valleza.swaycash.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valleza.swaycash.R;

public class MessageActivity extends BaseActivity {
    private WebView webView;
    ProgressBar loadingBar;
    private TextView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        String url = getIntent().getStringExtra("URL");
        String title = getIntent().getStringExtra("TITLE");
        setStatusBarColor(R.color.color_theme);
        titleView = (TextView) findViewById(R.id.tv_message_title);
        titleView.setText(title);
        webView = (WebView) findViewById(R.id.webview_message);
        loadingBar = (ProgressBar) findViewById(R.id.pb_web_load);
        findViewById(R.id.tv_message_back).setOnClickListener(new MessageBackClickListener(this));
        loadMessageUrl(url);
    }

    /**
     * A null URL skips loading and the client setup, and hides the progress bar so it does not
     * stay on screen.
     */
    private void loadMessageUrl(String url) {
        if (url != null) {
            webView.loadUrl(url);
            //设置支持js
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new MessageWebViewClient(this));
            webView.setWebChromeClient(new MessageWebChromeClient(this));
        } else {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        boolean handled;
        // Back moves through the WebView's history first; only when there is no earlier page does
        // it close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources once the activity is gone.
        webView.destroy();
    }
}
