/*
 * Shows incoming and outgoing history in a RecyclerView under two tabs. onCreate finds the views,
 * attaches the refresh, scroll and tab listeners, and starts loadHistory, which turns on the
 * spinner and requests the history under the tag "HistoryActivity". showHistory builds a
 * HistoryAdapter from both lists and the current consumeMode. The tab switch methods act only
 * while tabsClickable is true. onStop cancels the tagged request, and onRestart reloads if the
 * spinner is still on.
 */
package com.valleza.swaycash.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleza.swaycash.R;
import com.valleza.swaycash.adapter.HistoryAdapter;
import com.valleza.swaycash.bean.HistoryBudget;
import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.ListDivider;
import com.valleza.swaycash.ads.NetworkHelper;

import java.util.List;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    SwipeRefreshLayout refreshLayout;
    private TextView backButton;
    private RecyclerView historyList;
    private LinearLayoutManager layoutManager;
    private HistoryAdapter historyAdapter;

    TabLayout tabLayout;
    /**
     * This starts false, so showConsumeHistory and showIncomeHistory ignore tab selections and the
     * Outgoing tab view is unclickable. Nothing in this class sets it to true.
     */
    boolean tabsClickable = false;

    /**
     * Remembers the chosen list so that an adapter rebuilt in showHistory opens on the same one.
     */
    private boolean consumeMode = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initViews();
        bindEvents();
        loadHistory();
    }

    private void bindEvents() {
        backButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
        historyList.addOnScrollListener(new HistoryScrollListener(this));
        tabLayout.setClickable(tabsClickable);
        tabLayout.setOnTabSelectedListener(new HistoryTabListener(this));
    }

    final void loadHistory() {
        refreshLayout.setRefreshing(true);
        // The last argument is the tag that onStop passes to cancelAll; the two nulls go in the
        // slots before it.
        NetworkHelper.requestWithParams("http://rewards.example/api/p/history",
                new HistoryLoadListener(this),
                new HistoryErrorListener(this),
                null,
                null,
                "HistoryActivity");
    }

    final void showHistory(List<HistoryBudget.INEntity> inData, List<HistoryBudget.OutEntity> outData) {
        // A new adapter replaces the old one on every call, such as after a pull-to-refresh, and
        // starts in the current consumeMode.
        historyAdapter = new HistoryAdapter(this, inData, outData, consumeMode);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(historyAdapter);
    }

    private void initViews() {
        setStatusBarColor(R.color.color_theme);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_history);
        backButton = (TextView) findViewById(R.id.tv_history_back);
        historyList = (RecyclerView) findViewById(R.id.rv_history);

        layoutManager = new LinearLayoutManager(this);
        // The divider follows the layout manager's orientation, which is vertical by default.
        historyList.addItemDecoration(new ListDivider(this, layoutManager.getOrientation()));

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Incoming"), 0);
        tabLayout.addTab(tabLayout.newTab().setText("Outgoing"), 1);

        // The "Outgoing" tab stays disabled until the history has loaded.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // The TabLayout's first child holds the tab views, so child 1 is the second tab added
        // above.
        vg.getChildAt(1).setClickable(tabsClickable);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_history_back:
                onBackPressed();
                break;
        }
    }

    final void showConsumeHistory() {
        if (tabsClickable) {
            Analytics.event("history_consume").report(this);
            consumeMode = true;
            // historyAdapter is assigned only in showHistory. This call therefore depends on
            // tabsClickable becoming true only after data has arrived.
            historyAdapter.switchToConsume();
        }
    }

    final void showIncomeHistory() {
        if (tabsClickable) {
            Analytics.event("history_income").report(this);
            consumeMode = false;
            historyAdapter.switchToIncome();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A spinner still turning means onStop cancelled the load: load again.
        if (refreshLayout.isRefreshing()) {
            loadHistory();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NetworkHelper.getRequestQueue().cancelAll("HistoryActivity");
    }
}
