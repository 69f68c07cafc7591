/*
 * Switches HistoryActivity's list when a tab is picked. Position 0 calls showIncomeHistory and
 * position 1 calls showConsumeHistory. Any other position, a reselect or an unselect does nothing.
 */
package com.valleza.swaycash.activity;

import android.support.design.widget.TabLayout;

class HistoryTabListener implements TabLayout.OnTabSelectedListener {
    final HistoryActivity activity;

    HistoryTabListener(HistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                activity.showIncomeHistory();
                break;
            case 1:
                activity.showConsumeHistory();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
