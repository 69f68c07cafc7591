package com.valleza.swaycash.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valleza.swaycash.ads.AppUtils;

class MessageWebViewClient extends WebViewClient {
    final MessageActivity activity;
    MessageWebViewClient(MessageActivity argActivity){
        activity = argActivity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        if(url.startsWith("market://")){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppUtils.showToast("loading error");
    }

}
