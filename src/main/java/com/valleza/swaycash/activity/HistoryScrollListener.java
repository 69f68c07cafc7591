/*
 * Keeps HistoryActivity's swipe-to-refresh enabled only while the list's first visible child
 * starts at or below the list's top edge.
 */
package com.valleza.swaycash.activity;

import android.support.v7.widget.RecyclerView;

class HistoryScrollListener extends RecyclerView.OnScrollListener {
    final HistoryActivity activity;

    HistoryScrollListener(HistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // allow pull-to-refresh only when the list is scrolled to the top
        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        // A missing list or one with no children counts as position 0, which keeps refresh
        // enabled. A first child scrolled partly off the top has a negative getTop, say -40, which
        // disables it.
        activity.refreshLayout.setEnabled(topRowVerticalPosition >= 0);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
