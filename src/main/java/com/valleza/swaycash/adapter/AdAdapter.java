/*
 * Binds the home feed list from the static AdAdapter.adData, choosing one of two row layouts per
 * ad. News entries (t == 1) get the detail layout, and its like, comment and share areas act
 * directly on that row's AD.AdsEntity. Likes are counted on screen at once, and NetworkHelper
 * reports them afterwards. Any other entry gets the plain ad layout. A click on a whole row goes
 * to the listener set through setOnItemClickListener; if none is set, the click is dropped.
 */
package com.valleza.swaycash.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.valleza.swaycash.R;
import com.valleza.swaycash.activity.NewsDetailActivity;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.ShareUtils;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.ui.AdDetailViewHolder;
import com.valleza.swaycash.ui.AdViewHolder;

/**
 * Home feed rows over the static adData: news ads (t 1) as AdDetailViewHolder rows with like,
 * comment and share, other ads as AdViewHolder rows. A row click goes to the item listener.
 */
public class AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_AD = 0;
    private static final int TYPE_NEWS = 1;
    /**
     * Static and shared by every adapter instance; whoever replaces it must call
     * notifyDataSetChanged so the list re-reads the count and types.
     */
    public static AD adData;
    private final Context context;
    private AdItemClickListener itemClickListener;

    public AdAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(AdItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null adData or a null ads list reads as an empty feed, so the adapter can be attached
        // before data arrives.
        return adData == null || adData.ads == null ? 0 : adData.ads.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on t, and onCreateViewHolder maps it to a layout; onBindViewHolder
        // then branches on the holder class, so these two must stay in step.
        return adData.ads.get(position).t == 1 ? TYPE_NEWS : TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_NEWS) {
            return new AdDetailViewHolder(inflater.inflate(R.layout.item_ad_detail, parent, false));
        }
        return new AdViewHolder(inflater.inflate(R.layout.item_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AD.AdsEntity ad = adData.ads.get(position);
        if (holder instanceof AdDetailViewHolder) {
            bindNews((AdDetailViewHolder) holder, ad, position);
        } else {
            AdViewHolder adHolder = (AdViewHolder) holder;
            adHolder.titleText.setText(ad.title);
            adHolder.descText.setText(ad.desc);
            // The amount b is shown as text behind "+Rp", for example b 500 gives "+Rp500".
            adHolder.moneyText.setText("+Rp" + ad.b);
            Glide.with(context).load(ad.logo).into(adHolder.iconView);
            Glide.with(context).load(ad.simg).into(adHolder.descImage);
        }
        // The listener is set on every bind because recycled holders keep the previous row's
        // listener and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    private void bindNews(final AdDetailViewHolder holder, final AD.AdsEntity ad, final int position) {
        holder.titleText.setText(ad.title);
        holder.descText.setText(ad.desc);
        holder.moneyText.setText("+Rp" + ad.b);
        // Only news rows hide a zero amount; plain ad rows always show "+Rp" plus the value.
        holder.moneyText.setVisibility(ad.b == 0 ? View.GONE : View.VISIBLE);
        // ts is in seconds, so it is scaled to milliseconds first, for example 1700000000 becomes
        // 1700000000000.
        holder.timeText.setText(ShareUtils.formatDate(ad.ts * 1000L));
        holder.likeText.setText("" + ad.love);
        holder.commentText.setText("" + ad.cmt);
        holder.loveIcon.setImageResource(ad.loved ? R.drawable.home_icon_like_click : R.drawable.home_icon_like_default);
        // A true ds hides the like, comment and share row for this entry.
        holder.socialLayout.setVisibility(ad.ds ? View.GONE : View.VISIBLE);
        Glide.with(context).load(ad.simg).into(holder.descImage);
        holder.loveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle changes the shared entity in place, so the new state survives
                // rebinding without a reload. For example, love 5 and not loved becomes loved with
                // 6, and 1 is then reported for ai.
                ad.loved = !ad.loved;
                ad.love += ad.loved ? 1 : -1;
                holder.likeText.setText("" + ad.love);
                holder.loveIcon.setImageResource(ad.loved ? R.drawable.home_icon_like_click : R.drawable.home_icon_like_default);
                // The report goes out after the screen has been updated; a failed request does not
                // roll the count back here.
                NetworkHelper.reportLove(ad.ai, ad.loved ? 1 : 0, "page_request_tag");
            }
        });
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action "h_a_c" separates this comment entry from the row click in
                // AdClickHandler, which opens the same activity with "h_a_n".
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.setAction("h_a_c");
                intent.putExtra("AD", ad);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the entry's title, description, link and image, with "home" and false
                // passed as the last two arguments.
                ShareUtils.showShareDialog(context, ad.title, ad.desc, ad.url, ad.simg, "home", false);
            }
        });
    }
}
