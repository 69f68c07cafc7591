/*
 * Holder for one invite tip row. It finds the title, description and remind icon views once by id,
 * and bind copies a TipsEntity's title and body into the text views.
 */
package com.valleza.swaycash.ui;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleza.swaycash.R;
import com.valleza.swaycash.bean.InviteDetailBean.TipsEntity;

public class InviteTipViewHolder extends ViewHolder {
    public TextView tipTitle;
    public TextView tipDesc;
    public ImageView remindIcon;
    public View rootView;

    /**
     * T is inferred from the assignment target, so callers write no cast.
     */
    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public InviteTipViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        tipTitle = findView(R.id.tv_item_invite_detail_tip_title);
        tipDesc = findView(R.id.tv_item_invite_detail_tip_desc);
        remindIcon = findView(R.id.tv_remind);
    }

    /**
     * Only the two text views change; remindIcon keeps whatever state it already has.
     */
    public void bind(TipsEntity tips) {
        tipTitle.setText(tips.title);
        tipDesc.setText(tips.body);
    }
}
