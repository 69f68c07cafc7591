/*
 * Feeds the invite-detail RecyclerView from one InviteDetailBean laid out as a flat list. The tips
 * come first, then an optional header text, then one row per friend, or one no-friends placeholder
 * when the friend list is empty. getItemCount sizes that list and getItemViewType maps each
 * position to one of four row kinds. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder turns the position back into a tip or friend index.
 */
package com.valleza.swaycash.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.log.Logger;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.bean.InviteDetailBean;
import com.valleza.swaycash.ui.InviteFriendViewHolder;
import com.valleza.swaycash.ui.InviteTipViewHolder;
import com.valleza.swaycash.ui.PlaceholderViewHolder;

class InviteDetailAdapter extends RecyclerView.Adapter {
    final InviteDetailActivity activity;
    /**
     * Read on every count, type and bind call. tips and friends must be non-null lists, while
     * header may be null.
     */
    private InviteDetailBean detailBean;

    public InviteDetailAdapter(InviteDetailActivity inviteDetailActivity, InviteDetailBean inviteDetailBean) {
        activity = inviteDetailActivity;
        detailBean = inviteDetailBean;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The checks run in order, so the header test only sees positions past the tips. Take 2
        // tips, a header and no friends, which gives a count of 4: positions 0 and 1 are tips and
        // 2 is the header. Position 3 fails the friend test and becomes the placeholder.
        if(!detailBean.tips.isEmpty() && position < detailBean.tips.size()) {
            // the first several is tips
            viewType = 0;
        } else if(detailBean.header != null && position == detailBean.tips.size()) {
            // desc for friends
            viewType = 2;
        } else if(!detailBean.friends.isEmpty() && position <= getItemCount() - 1) {
            // friend rows
            viewType = 1;
        } else {
            // no friends placeholder
            viewType = 3;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.log("View Type " + viewType);
        View view;
        RecyclerView.ViewHolder holder;
        // Header and placeholder rows share PlaceholderViewHolder, and any type outside 0 to 3
        // throws.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.item_invite_detail_tips, parent, false);
                holder = new InviteTipViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.item_invite_detail_friends, parent, false);
                holder = new InviteFriendViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(activity).inflate(R.layout.item_invite_detail_header, parent, false);
                holder = new PlaceholderViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(activity).inflate(R.layout.view_no_friends, parent, false);
                holder = new PlaceholderViewHolder(view);
                break;
            default:
                throw new RuntimeException("unknown view type!");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                InviteTipViewHolder tipViewHolder = (InviteTipViewHolder) holder;
                // A tip's index equals its position, because the tips start the list.
                tipViewHolder.bind(detailBean.tips.get(position));
                // Only the first three tips get a numbered icon here. From the fourth tip on, the
                // icon is not set.
                switch (position) {
                    case 0:
                        tipViewHolder.remindIcon.setImageResource(R.drawable.details_icon_one);
                        break;
                    case 1:
                        tipViewHolder.remindIcon.setImageResource(R.drawable.details_icon_two);
                        break;
                    case 2:
                        tipViewHolder.remindIcon.setImageResource(R.drawable.details_icon_three);
                        break;
                }
                break;
            case 1:
                // The position becomes a friend index by dropping the header row, if there is one,
                // and then the tips. With 3 tips, a header and 2 friends, the friends sit at
                // positions 4 and 5, and position 4 gives friendPos 3 and friend index 3 - 3 = 0.
                int friendPos;
                if (detailBean.header != null) {
                    friendPos = position -1;
                } else {
                    friendPos = position;
                }
                InviteFriendViewHolder friendViewHolder = (InviteFriendViewHolder) holder;
                friendViewHolder.bind(detailBean.friends.get(friendPos - detailBean.tips.size()), detailBean.good_img, detailBean.bad_img);

                // Without a header, the first friend row, where friendPos equals the tip count,
                // gets a 10 dp top margin and later rows get none. Fresh LayoutParams are set each
                // time, so a reused row drops its old margin. With a header the params are left
                // untouched.
                if(detailBean.header == null) {
                    if(friendPos == detailBean.tips.size()) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, AppUtils.dpToPx(10), 0, 0);
                        friendViewHolder.rootView.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, 0);
                        friendViewHolder.rootView.setLayoutParams(layoutParams);
                    }
                }
                break;
            case 2:
                PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) holder;
                // The header layout's root view must be a TextView for this cast to hold.
                TextView tv = (TextView) placeholderViewHolder.view;
                tv.setText(detailBean.header);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null bean gives 0 rows; otherwise tips plus friends (or one placeholder row when there
        // are none), plus one row for a header. Example: 3 tips, a header and 2 friends give 6.
        int count = 0;
        // With a null bean the count is 0, so RecyclerView does not call the type or bind methods,
        // which read the bean without a null check.
        if (detailBean != null) {
            if(!detailBean.tips.isEmpty()) {
                count += detailBean.tips.size();
            }
            if(!detailBean.friends.isEmpty()) {
                count += detailBean.friends.size();
            } else {
                count += 1;
            }
            if(detailBean.header != null) {
                count += 1;
            }
        }

        Logger.log("count " + count);
        return count;
    }
}
