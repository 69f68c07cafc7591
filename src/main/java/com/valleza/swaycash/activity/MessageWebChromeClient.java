/*
 * Mirrors WebView page-load progress, from 0 to 100, onto MessageActivity's loading bar and hides
 * the bar once loading reaches 100.
 */
package com.valleza.swaycash.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MessageWebChromeClient extends WebChromeClient {
    final MessageActivity activity;
    MessageWebChromeClient(MessageActivity messageActivity){
        activity = messageActivity;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.loadingBar.setProgress(newProgress);
        // This class only hides the bar; nothing here makes it visible again for a later page.
        if(newProgress >= 100){
            activity.loadingBar.setVisibility(View.GONE);
        }
    }

}
