package com.valleza.swaycash.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;

class MessageWebViewClient extends WebViewClient {
    final MessageActivity activity;
    MessageWebViewClient(MessageActivity messageActivity){
        activity = messageActivity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        if(url.startsWith("market://")){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Crashlytics.logException(e);
                // With no store app installed, the exception is logged and a toast is shown, and
                // the WebView stays on its current page.
                AppUtils.showToastRes(R.string.not_have_app_market);
            }
        } else {
            view.loadUrl(url);
        }
        // Returning true tells the WebView the URL was handled here, including the market case
        // where nothing loads in the view.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppUtils.showToast("loading error");
    }

}
