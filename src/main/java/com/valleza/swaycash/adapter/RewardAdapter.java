/*
 * Fills list rows for newbie tasks, reusing recycled views and loading each logo with Glide.
 */
package com.valleza.swaycash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valleza.swaycash.R;
import com.valleza.swaycash.bean.Newbie;

import java.util.List;

/**
 * Newbie task rows: logo, title, bonus and whether the task is done.
 */
public class RewardAdapter extends BaseAdapter {
    private final Context context;
    private final List<Newbie.RewardEntity> rewards;

    public RewardAdapter(Context context, List<Newbie.RewardEntity> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows instead of failing.
        return rewards == null ? 0 : rewards.size();
    }

    @Override
    public Object getItem(int position) {
        return rewards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused, and every field is written again below so no text from an
        // earlier task stays behind.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_newbie_task, parent, false);
        Newbie.RewardEntity reward = rewards.get(position);
        ((TextView) view.findViewById(R.id.tv_task_title)).setText(reward.title);
        ((TextView) view.findViewById(R.id.tv_task_bonus)).setText("+Rp" + reward.bonus);
        ((TextView) view.findViewById(R.id.tv_task_state)).setText(reward.done ? R.string.task_done : R.string.task_todo);
        // Glide loads the logo into the row's image view; when a row is reused for another task,
        // the new load takes the view over.
        Glide.with(context).load(reward.logo).into((ImageView) view.findViewById(R.id.iv_task_logo));
        return view;
    }
}
