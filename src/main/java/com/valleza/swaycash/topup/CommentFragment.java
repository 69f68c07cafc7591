/*
 * Shows an article's comments in a list. initViews wires the adapter and sends a request keyed by
 * the host NewsDetailActivity's adEntity.ai, and onResponse parses the reply with Gson, replaces
 * the comments list and tells the adapter to redraw. The adapter reads the comments field on each
 * bind and count, so swapping the list is enough to show new data. A failed request and an
 * unparsable reply end in the same "Network error" toast, and the old list stays.
 */
package com.valleza.swaycash.topup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.JsonParseException;
import com.valleza.swaycash.R;
import com.valleza.swaycash.activity.NewsDetailActivity;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.ShareUtils;
import com.valleza.swaycash.bean.Comment;
import com.valleza.swaycash.ui.CommentViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The article's comments, newest as the server orders them; the admin's reply shows only when
 * there is one.
 */
public class CommentFragment extends BaseFragment implements Response.Listener<String>, Response.ErrorListener {
    private RecyclerView commentList;
    List<Comment.CommentsBean> comments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initViews() {
        commentList = (RecyclerView) findViewById(R.id.rv_comment);
        commentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentList.setAdapter(new CommentAdapter());
        refreshComments();
    }

    public void refreshComments() {
        Map<String, String> params = new HashMap<>();
        // The cast ties this fragment to a NewsDetailActivity host; under any other activity it
        // throws ClassCastException.
        params.put("ai", ((NewsDetailActivity) getActivity()).adEntity.ai);
        NetworkHelper.requestWithParams("https://rewards.example/api/p/comments", this, this, params, null, "NewsDetailActivity");
    }

    @Override
    public void onResponse(String response) {
        try {
            Comment comment = ShareUtils.getGson().fromJson(response, Comment.class);
            // A null parse result or a reply without a comments array becomes an empty list, so
            // getItemCount and onBindViewHolder never read a null list.
            comments = comment == null || comment.comments == null ? new ArrayList<Comment.CommentsBean>() : comment.comments;
            commentList.getAdapter().notifyDataSetChanged();
        } catch (JsonParseException e) {
            AppUtils.showToast("Network error");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showToast("Network error");
    }

    private class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(CommentViewHolder holder, int position) {
            Comment.CommentsBean comment = comments.get(position);
            holder.nameText.setText(comment.name);
            holder.contentText.setText(comment.comment);
            // ts is in seconds; multiplying by 1000L turns it into milliseconds as a long, so
            // 1500000000 becomes 1500000000000 without int overflow.
            holder.timeText.setText(ShareUtils.formatDate(comment.ts * 1000L));
            // The reply box is hidden unless admin is non-empty, and its text is reset too because
            // a recycled holder may still hold an earlier row's reply.
            boolean hasReply = !TextUtils.isEmpty(comment.admin);
            holder.backContainer.setVisibility(hasReply ? View.VISIBLE : View.GONE);
            holder.adminText.setText(hasReply ? comment.admin : "");
            Glide.with(holder.avatarView.getContext()).load(comment.avatar).into(holder.avatarView);
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }
}
