/*
 * RecyclerView holder for one comment row. The constructor resolves the avatar, name, content,
 * time, back container and admin text views once by id, so binding only sets values.
 */
package com.valleza.swaycash.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleza.swaycash.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout backContainer;
    public TextView adminText;
    public CircleImageView avatarView;
    public TextView nameText;
    public TextView contentText;
    public TextView timeText;
    private View rootView;

    /**
     * T is inferred from the field being assigned, so no cast is written; a mismatched view type
     * fails there.
     */
    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public CommentViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        avatarView = findView(R.id.civ_comment_avatar);
        contentText = findView(R.id.tv_comment_content);
        timeText = findView(R.id.tv_comment_time);
        nameText = findView(R.id.tv_comment_name);
        // Looked up like the rest; this holder sets no visibility or content itself.
        backContainer = findView(R.id.rl_comment_back_content);
        adminText = findView(R.id.tv_comment_admin_back);
    }
}
