/*
 * Error handler for posting a comment in NewsDetailActivity: any failure shows the comment-failed
 * toast, and the typed comment stays in the edit box.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;

class NewsDetailCommentErrorListener implements Response.ErrorListener {
    final NewsDetailActivity activity;
    NewsDetailCommentErrorListener(NewsDetailActivity newsDetailActivity){
        activity = newsDetailActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showToastRes(R.string.comment_failed);
    }

}
