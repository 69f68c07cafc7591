/*
 * Mirrors the WebView's load progress into the NewsDetailFragment's progress bar. At 100 or more
 * it hides the bar and calls the fragment's hideLoading; any lower value shows the bar again, so a
 * new load after a finished one brings it back.
 */
package com.valleza.swaycash.topup;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the load progress; at 100 the progress bar and the loading overlay go.
 */
class NewsWebChromeClient extends WebChromeClient {
    final NewsDetailFragment fragment;

    NewsWebChromeClient(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.hideLoading();
        } else {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
