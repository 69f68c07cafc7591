/*
 * Sends every link back into the same WebView and records load state on the NewsDetailFragment: a
 * page start clears pageLoaded and pageFailed, a finish sets pageLoaded, and a load error sets
 * pageFailed and needReload.
 */
package com.valleza.swaycash.topup;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the article's links in the fragment's WebView and tracks the page flags.
 */
class NewsWebViewClient extends WebViewClient {
    final NewsDetailFragment fragment;

    NewsWebViewClient(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView the URL is handled here; the loadUrl call above then
        // opens it in this view rather than outside the app.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.pageLoaded = false;
        fragment.pageFailed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.pageLoaded = true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.pageFailed = true;
        fragment.needReload = true;
    }
}
