/*
 * RecyclerView holder for a history row. It resolves the icon, title, time, income, status and
 * value views once by id, so an adapter can fill them without repeated lookups.
 */
package com.valleza.swaycash.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleza.swaycash.R;

public class HistoryViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public TextView timeText;
    public TextView incomeText;
    public TextView statusText;
    public TextView valueText;
    public ImageView iconView;
    private View rootView;

    /**
     * T is inferred from the assignment target, so no cast is needed; a view of the wrong type
     * fails with ClassCastException there.
     */
    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public HistoryViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        iconView = findView(R.id.iv_item_history_ic);
        titleText = findView(R.id.tv_item_history_title);
        timeText = findView(R.id.tv_item_history_time);
        incomeText = findView(R.id.tv_item_income_value);
        statusText = findView(R.id.tv_item_history_status);
        valueText = findView(R.id.tv_item_history_value);
    }
}
