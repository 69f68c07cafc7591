/*
 * After a comment posts successfully, it logs an event and clears the input. It then raises the
 * comment count on this screen and in the shared AdAdapter list, and refreshes the comment
 * fragment.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.valleza.swaycash.R;
import com.valleza.swaycash.adapter.AdAdapter;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.AppUtils;

class NewsDetailCommentResponseListener implements Response.Listener{
    final NewsDetailActivity activity;
    NewsDetailCommentResponseListener(NewsDetailActivity newsDetailActivity){
        activity = newsDetailActivity;
    }
    @Override
    public void onResponse(Object response) {
        handleCommentSuccess((String) response);
    }

    public void handleCommentSuccess(String response) {
        Analytics.event("news_comment").send(activity);
        AppUtils.showToastRes(R.string.comment_succeed);
        activity.commentEdit.setText("");
        // The pre-increment stores and displays the new count: cmt 4 becomes 5, and the view shows
        // "5".
        activity.commentCountView.setText("" + (++activity.adEntity.cmt));

        // The shared list entry at mPosition is bumped as well only for the h_a_n and h_a_c
        // actions.
        if ((activity.mAction.equals("h_a_n")
                || activity.mAction.equals("h_a_c"))
                && AdAdapter.adData != null && AdAdapter.adData.ads != null) {
            AdAdapter.adData.ads.get(activity.mPosition).cmt++;
        }
        if (activity.commentFragment != null) {
            activity.commentFragment.refreshComments();
        }
    }

}
