/*
 * Shows an ad's page in a WebView, using the host NewsDetailActivity's adEntity for the page URL
 * and for the id sent in read mode. initViews sets the loading overlay and the read-mode button,
 * installs the web clients, and starts loading. loadReaderView swaps the page for a reader version
 * requested from the server, and reload returns to the original URL.
 */
package com.valleza.swaycash.topup;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valleza.swaycash.R;
import com.valleza.swaycash.activity.NewsDetailActivity;
import com.valleza.swaycash.ads.NetworkHelper;

import java.util.HashMap;
import java.util.Map;

public class NewsDetailFragment extends BaseFragment {

	NewsDetailActivity activity;
	WebView webView;
	ProgressBar progressBar;
	private LinearLayout loadingLayout;

	/**
	 * Of these flags, this class writes only needReload, which reload clears; the others keep
	 * their initial values here.
	 */
	boolean pageLoaded = true;
	boolean pageFailed = false;
	boolean needReload = false;
	boolean showReadMode = true;

	private View readModeView;

	@Override
	protected void initViews() {
		activity = (NewsDetailActivity) getActivity();
		webView = (WebView) rootView.findViewById(R.id.wv_news);
		progressBar = (ProgressBar) rootView.findViewById(R.id.news_web_load);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_news_loading);
		// The loading overlay appears only when the entry's rv flag is set, and hideLoading
		// removes it later.
		if (activity.adEntity.rv) {
			loadingLayout.setVisibility(View.VISIBLE);
		} else {
			loadingLayout.setVisibility(View.GONE);
		}

		readModeView = rootView.findViewById(R.id.ll_read_mode);

		bindListeners();

		// JavaScript is enabled before loadUrl so that the first page load already runs scripts.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new NewsWebViewClient(this));
		webView.setWebChromeClient(new NewsWebChromeClient(this));
		webView.loadUrl(activity.adEntity.url);
	}

	private void bindListeners() {
		readModeView.setOnClickListener(new ReadModeClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void loadReaderView() {
		// The current page is stopped and blanked before the "ai" value is posted. The reply goes
		// to ReaderViewListener, no error listener is given, and "rm" is passed as the last
		// argument.
		webView.stopLoading();
		webView.loadUrl("about:blank");

		Map<String, String> post = new HashMap<>();
		post.put("ai", activity.adEntity.ai);
		String url = "https://rewards.example/api/p/reader_view";
		NetworkHelper.requestWithParams(
				url,
				new ReaderViewListener(this),
				null,
				post,
				null,
				"rm");
	}

	final void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// webView is still null if initViews never ran.
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_news;
	}

	public void reload() {
		// needReload is cleared before the entry's original URL is loaded again.
		needReload = false;
		webView.loadUrl(activity.adEntity.url);
	}
}
