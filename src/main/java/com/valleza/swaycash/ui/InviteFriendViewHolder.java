/*
 * Holder for one invited-friend row. The constructor finds the avatar, time, name and status icon
 * views. bind fills them from a FriendsEntity and the two status image sources of
 * InviteDetailBean.
 */
package com.valleza.swaycash.ui;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valleza.swaycash.R;
import com.valleza.swaycash.bean.InviteDetailBean.FriendsEntity;
import com.valleza.swaycash.ads.ShareUtils;

public class InviteFriendViewHolder extends ViewHolder {
    public ImageView friendAvatar;
    public TextView timeText;
    public TextView friendName;
    public ImageView oldIcon;
    public View rootView;

    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public InviteFriendViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        friendAvatar = findView(R.id.iv_item_invite_detail_friend_avatar);
        timeText = findView(R.id.tv_item_invite_detail_time);
        friendName = findView(R.id.tv_item_invite_detail_friend_name);
        oldIcon = findView(R.id.iv_item_invite_detail_is_old);
    }

    public void bind(FriendsEntity friend, String good_img, String bad_img) {
        Glide.with(friendAvatar.getContext()).load(friend.avatar).into(friendAvatar);

        // 1000L makes the product long, so a ts of 2,000,000,000 becomes 2,000,000,000,000 instead
        // of overflowing int.
        timeText.setText(ShareUtils.formatDate(friend.ts * 1000L));
        friendName.setText(friend.name);
        // good selects good_img, otherwise bad_img; Glide loads whichever string is chosen.
        Glide.with(oldIcon.getContext()).load(friend.good ? good_img : bad_img).into(oldIcon);
    }
}
