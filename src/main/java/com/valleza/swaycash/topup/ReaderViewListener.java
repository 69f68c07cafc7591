package com.valleza.swaycash.topup;

import com.android.volley.Response;

/**
 * Shows the reader HTML in the fragment's WebView; leaving reading mode reloads the page.
 */
class ReaderViewListener implements Response.Listener<String> {
    final NewsDetailFragment fragment;

    ReaderViewListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String html) {
        fragment.needReload = true;
        fragment.hideLoading();
        fragment.webView.loadDataWithBaseURL(fragment.activity.adEntity.url, html, "text/html", "utf-8", null);
    }
}
