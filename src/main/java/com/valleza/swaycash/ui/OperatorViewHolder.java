/*
 * Holder for an operator row. It exposes the name, icon and minimum price views as final fields,
 * found once with explicit casts.
 */
package com.valleza.swaycash.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleza.swaycash.R;

public class OperatorViewHolder extends RecyclerView.ViewHolder {

    public final TextView operatorName;
    public final ImageView operatorIcon;
    public final TextView minPriceText;

    public OperatorViewHolder(View itemView) {
        super(itemView);
        // Final fields pin these views for the holder's life; binding changes only their content.
        operatorName = (TextView) itemView.findViewById(R.id.tv_item_operator_name);
        operatorIcon = (ImageView) itemView.findViewById(R.id.iv_item_operator_ic);
        minPriceText = (TextView) itemView.findViewById(R.id.tv_item_operator_min_price);
    }
}
