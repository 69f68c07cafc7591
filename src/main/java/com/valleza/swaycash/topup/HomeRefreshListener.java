/*
 * Pull-to-refresh handler for the home list. It requests the home page with HomeDataListener and
 * HomeDataErrorListener, which reach the fragment back through this object's homeFragment field.
 */
package com.valleza.swaycash.topup;

import android.support.v4.widget.SwipeRefreshLayout;

import com.valleza.swaycash.ads.NetworkHelper;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HomeFragment homeFragment;

    HomeRefreshListener(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
    }

    @Override
    public void onRefresh() {
        String url = "https://rewards.example/api/p/home";
        NetworkHelper.requestPage(url, new HomeDataListener(this), new HomeDataErrorListener(this));
    }
}
