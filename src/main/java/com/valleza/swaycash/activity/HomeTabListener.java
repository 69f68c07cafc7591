/*
 * Moves HomeActivity's ViewPager to the page whose index equals the selected tab's position, so
 * tabs and pages must line up one to one. Reselect and unselect do nothing.
 */
package com.valleza.swaycash.activity;

import android.support.design.widget.TabLayout;

class HomeTabListener implements TabLayout.OnTabSelectedListener {
    final HomeActivity activity;

    HomeTabListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
