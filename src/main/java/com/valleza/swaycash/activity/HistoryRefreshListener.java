/*
 * Listens for the pull-to-refresh gesture on HistoryActivity. Each gesture calls
 * activity.loadHistory to fetch the history again.
 */
package com.valleza.swaycash.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HistoryActivity activity;

    HistoryRefreshListener(HistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onRefresh() {
        activity.loadHistory();
    }
}
