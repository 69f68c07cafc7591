/*
 * RecyclerView holder for a detailed ad row. The constructor resolves each child view once by id,
 * so binding code sets money, title, description, image, like, share, time, love, comment and
 * social views without repeated lookups. It also starts Glide loading the loading drawable into
 * the placeholder image when the holder is created.
 */
package com.valleza.swaycash.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valleza.swaycash.R;

public class AdDetailViewHolder extends RecyclerView.ViewHolder {
    public TextView moneyText;
    public ImageView descImage;
    public TextView titleText;
    public TextView descText;
    public TextView likeText;
    public LinearLayout shareLayout;
    public TextView timeText;
    public ImageView loveIcon;
    public TextView commentText;
    public LinearLayout loveLayout;
    public LinearLayout commentLayout;
    public LinearLayout socialLayout;
    public View middleView;
    public ImageView placeholderImage;
    private View rootView;

    /**
     * T is inferred from the assignment target, so no cast is written; a view of the wrong type
     * fails at assignment with ClassCastException.
     */
    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public AdDetailViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        moneyText = findView(R.id.tv_item_money);
        titleText = findView(R.id.tv_item_title);
        descText = findView(R.id.tv_item_desc);
        descImage = findView(R.id.iv_item_desc);

        likeText = findView(R.id.tv_item_like);
        shareLayout = findView(R.id.ll_item_share);

        timeText = findView(R.id.tv_item_time);
        loveIcon = findView(R.id.iv_item_love);
        loveLayout = findView(R.id.ll_item_love);

        socialLayout = findView(R.id.ll_social);

        commentText = findView(R.id.tv_item_comment);
        commentLayout = findView(R.id.ll_item_comment);

        middleView = findView(R.id.view_middle);
        placeholderImage = findView(R.id.iv_place_holder);

        // Boxing the id to Integer selects Glide's resource-id load overload.
        Glide.with(placeholderImage.getContext())
                .load(Integer.valueOf(R.drawable.loading))
                .into(placeholderImage);

    }
}
