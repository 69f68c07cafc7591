/*
 * Builds a vertical list of the Open entries from ValidAppAdModel and launches their apps. Each
 * row gets a PanelClickListener that shows a RewardDialog. The dialog's confirm button calls
 * launchApp, which starts the ad's package and then an AppRunningChecker. The container is built
 * in the constructor, rebuilt by refresh and handed out by getContainer.
 */
package com.valleza.swaycash.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valleza.swaycash.R;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.bean.AD.AdsEntity;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.model.ValidAppAdModel;
import com.valleza.swaycash.model.ValidAppAdModel.ValidType;

import java.util.List;

public class AdListPanel {
    // Bumped on every launch; checkers from older launches stop when it no longer matches
    public static int launchCounter = 0;
    private final ValidAppAdModel adModel;
    private LinearLayout container;
    Context mContext;

    public AdListPanel(Context context) {
        mContext = context;
        // Inflated with a null parent, so the root layout params from view_container are not
        // applied here.
        container = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_container, null);
        adModel = ValidAppAdModel.create(ValidType.Open);
        populate(adModel.getEntries());
    }

    public void refresh(){
        // Without clearing, populate would append a second title, set of rows and split.
        container.removeAllViews();

        populate(adModel.getEntries());
    }

    /**
     * For a non-empty list, adds a title before the first row and a split after the last. For
     * example, 2 entries give title, row, row, split, and 1 entry gives title, row, split; an
     * empty list adds nothing.
     */
    private void populate(List<AD.AdsEntity> entries) {
        for (int i = 0; i < entries.size(); i++) {
            final AD.AdsEntity entry = entries.get(i);

            if (i == 0) {
                View titleView = LayoutInflater.from(mContext).inflate(R.layout.view_reward_title, container, false);
                container.addView(titleView);
            }

            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_await_open, container, false);

            itemView.setOnClickListener(new PanelClickListener(this, entry));

            TextView rewardText = (TextView) itemView.findViewById(R.id.tv_open_price);
            TextView titleText = (TextView) itemView.findViewById(R.id.tv_open_title);
            ImageView logoView = (ImageView) itemView.findViewById(R.id.iv_open_logo);
            titleText.setText(entry.title);
            // entry.b follows the prefix, e.g. 5000 shows "+Rp5000".
            rewardText.setText("+Rp" + entry.b);

            Glide.with(logoView.getContext()).load(entry.logo).into(logoView);


            container.addView(itemView);

            if (i == entries.size() - 1) {
                View splitView = LayoutInflater.from(mContext).inflate(R.layout.view_split, container, false);
                container.addView(splitView);
            }
        }
    }

    /**
     * Each call makes a new checker whose start bumps launchCounter, so a checker from an earlier
     * launch stops on its next tick.
     */
    private void startRunningCheck(AdsEntity entry) {
        new AppRunningChecker(entry).start();
    }


    /**
     * Any exception while looking up or starting the launch intent skips startRunningCheck and
     * shows the toast, so a checker starts only after a successful startActivity.
     */
    final void launchApp(AdsEntity entry) {
        try {
            Intent selectedApp = mContext.getPackageManager().getLaunchIntentForPackage(entry.pkg);
            mContext.startActivity(selectedApp);
            startRunningCheck(entry);
        } catch (Exception e) {
            AppUtils.showToast("App not found");
        }
    }

    public LinearLayout getContainer() {
        return container;
    }
}
