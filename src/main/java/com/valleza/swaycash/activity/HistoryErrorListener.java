/*
 * On a failed history request it only stops the swipe layout's refresh indicator. The shown
 * history and the tabs stay as they were.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HistoryErrorListener implements Response.ErrorListener {
    final HistoryActivity activity;

    HistoryErrorListener(HistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.refreshLayout.setRefreshing(false);
    }
}
