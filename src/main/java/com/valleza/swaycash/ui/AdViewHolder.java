/*
 * Holds one ad row's child views for a RecyclerView, looking each up by id once in the constructor
 * so binding code can fill them directly.
 */
package com.valleza.swaycash.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleza.swaycash.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public ImageView descImage;
    public TextView titleText;
    public TextView descText;
    public TextView moneyText;
    private View rootView;

    /**
     * The assignment target picks T, so a view of the wrong type fails only at runtime with a
     * ClassCastException.
     */
    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public AdViewHolder(View rootView) {
        super(rootView);
        // Must be assigned before the findView calls below, which read it.
        this.rootView = rootView;
        iconView = findView(R.id.iv_item_ad_icon);
        moneyText = findView(R.id.tv_item_money);
        titleText = findView(R.id.tv_item_title);
        descText = findView(R.id.tv_item_desc);
        descImage = findView(R.id.iv_item_desc);
    }
}
