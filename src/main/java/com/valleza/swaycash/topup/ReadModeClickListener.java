package com.valleza.swaycash.topup;

import android.view.View;

/**
 * The loading overlay's read-mode view: switches the activity to reading mode and loads the
 * reader view instead of waiting for the page.
 */
class ReadModeClickListener implements View.OnClickListener {
    final NewsDetailFragment fragment;

    ReadModeClickListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showReadMode = false;
        fragment.hideLoading();
        if (!fragment.activity.readingMode) {
            fragment.activity.toggleReadingMode();
        }
        fragment.loadReaderView();
    }
}
