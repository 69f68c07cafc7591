/*
 * Shows one of two history lists in the same row layout. Incomes are shown in income mode,
 * outgoings in consume mode. switchToConsume and switchToIncome flip the mode and redraw every
 * row. The lists are held by reference and never copied, so the caller's lists are the ones that
 * are shown.
 */
package com.valleza.swaycash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.ShareUtils;
import com.valleza.swaycash.bean.HistoryBudget;
import com.valleza.swaycash.ui.HistoryViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * History rows: earnings (incoming) or spendings (outgoing, with their status).
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
    private final Context context;
    private final List<HistoryBudget.INEntity> incomes;
    private final List<HistoryBudget.OutEntity> outgoings;
    /**
     * Chooses which list counts and binds. An income row shows "+Rp" plus i; a consume row shows
     * the status and "-Rp" plus p.
     */
    private boolean consumeMode;

    public HistoryAdapter(Context context, List<HistoryBudget.INEntity> incomes, List<HistoryBudget.OutEntity> outgoings, boolean consumeMode) {
        this.context = context;
        // A null list becomes an empty one, so that mode simply shows no rows.
        this.incomes = incomes == null ? new ArrayList<HistoryBudget.INEntity>() : incomes;
        this.outgoings = outgoings == null ? new ArrayList<HistoryBudget.OutEntity>() : outgoings;
        this.consumeMode = consumeMode;
    }

    public void switchToConsume() {
        consumeMode = true;
        // The whole list is redrawn because the count and every row's content change at once.
        notifyDataSetChanged();
    }

    public void switchToIncome() {
        consumeMode = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return consumeMode ? outgoings.size() : incomes.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        String logo;
        if (consumeMode) {
            HistoryBudget.OutEntity out = outgoings.get(position);
            logo = out.logo;
            holder.titleText.setText(out.title);
            // ts is stored in seconds and scaled to milliseconds for formatDate.
            holder.timeText.setText(ShareUtils.formatDate(out.ts * 1000L));
            holder.statusText.setText(out.status);
            holder.valueText.setText("-Rp" + out.p);
        } else {
            HistoryBudget.INEntity in = incomes.get(position);
            logo = in.logo;
            holder.titleText.setText(in.title);
            holder.timeText.setText(ShareUtils.formatDate(in.ts * 1000L));
            holder.incomeText.setText("+Rp" + in.i);
        }
        // Visibility is set on every bind, both ways, because a holder can be recycled from the
        // other mode and would otherwise keep its old texts shown.
        holder.incomeText.setVisibility(consumeMode ? View.GONE : View.VISIBLE);
        holder.statusText.setVisibility(consumeMode ? View.VISIBLE : View.GONE);
        holder.valueText.setVisibility(consumeMode ? View.VISIBLE : View.GONE);
        Glide.with(context).load(logo).into(holder.iconView);
    }
}
