/*
 * Handles a page change in the lock screen ad pager by logging the swipe direction with the ad id,
 * storing the new page and redrawing the background and unlock view for that ad.
 */
package com.valleza.swaycash.activity;

import android.support.v4.view.ViewPager;

import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.bean.AD;

class LockScreenPageListener implements ViewPager.OnPageChangeListener {
    final LockScreenActivity activity;

    LockScreenPageListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Compared before currentPage is updated: moving from page 1 to 2 logs left_change, and
        // from 2 to 1 logs right_change.
        if (position > activity.currentPage) {
            Analytics.event("left_change").param("ad_id", activity.ad.ads.get(position).ai).send(activity);
        } else {
            Analytics.event("right_change").param("ad_id", activity.ad.ads.get(position).ai).send(activity);
        }
        activity.currentPage = position;
        AD.AdsEntity adEntity = activity.ad.ads.get(position);
        activity.applyAdResource(adEntity);
        activity.refreshUnlockView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
