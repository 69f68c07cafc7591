package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;

class NewsDetailCommentErrorListener implements Response.ErrorListener {
    final NewsDetailActivity activity;
    NewsDetailCommentErrorListener(NewsDetailActivity argActivity){
        activity = argActivity;
    }
    @Override
    public void onErrorResponse(VolleyError arg0) {
        AppUtils.showToastRes(R.string.comment_failed);
    }

}
