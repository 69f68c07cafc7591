/*
 * Sets the guide screen's status bar colour from the selected page: the money colour on the last
 * splash image, the guide colour on all others.
 */
package com.valleza.swaycash.activity;

import android.support.v4.view.ViewPager;

import com.valleza.swaycash.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The last index is length minus one; with four images only position 3 matches.
        if (position == activity.splashImages.length - 1) {
            activity.setStatusBarColor(R.color.color_default_money);
        } else {
            activity.setStatusBarColor(R.color.guide_state_bar);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
