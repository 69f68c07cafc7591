/*
 * Supplies the fragment for each of the three tab positions, creating a new instance whenever the
 * pager asks for one.
 */
package com.valleza.swaycash.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valleza.swaycash.topup.HomeFragment;
import com.valleza.swaycash.topup.InviteFragment;
import com.valleza.swaycash.topup.PulsaFragment;

/**
 * The three tabs of HomeActivity: home feed, invite, pulsa.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new InviteFragment();
            // Any position other than 0 and 1 falls here; with a count of 3 this is only position
            // 2.
            default:
                return new PulsaFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
