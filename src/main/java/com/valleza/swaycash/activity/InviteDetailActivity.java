/*
 * Lists invited friends in a RecyclerView. onCreate sets up the list and back button, then
 * loadFriends requests the friends page under the tag "InviteDetailActivity". onStop cancels that
 * tag, and onRestart calls loadFriends again if the list still has no adapter.
 */
package com.valleza.swaycash.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.NetworkHelper;

public class InviteDetailActivity extends BaseActivity {

    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_datail);

        initViews();
        loadFriends();
    }

    private void initViews() {
        setStatusBarColor(R.color.color_theme);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The layout manager is set up front, so the list only needs an adapter once the data
        // arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.tv_ivde_back).setOnClickListener(new InviteDetailBackListener(this));
    }

    private void loadFriends() {
        // The tag passed here is the same one onStop passes to cancelAll, so leaving the screen
        // drops this request.
        NetworkHelper.requestPageWithTag("http://rewards.example/api/p/invite/friends",
                new InviteDetailLoadListener(this),
                new InviteDetailErrorListener(this),
                "InviteDetailActivity");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cancels a load still running: load again while no list has come.
        if (mRecyclerView.getAdapter() == null) {
            loadFriends();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        NetworkHelper.getRequestQueue().cancelAll("InviteDetailActivity");
    }
}
