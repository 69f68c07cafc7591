package com.valleza.swaycash.activity;

import android.view.ViewGroup;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.bean.HistoryBudget;

import java.util.List;

class HistoryLoadListener implements Response.Listener {
    final HistoryActivity activity;

    HistoryLoadListener(HistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onResponse(Object response) {
        parseHistoryResponse((String) response);
    }

    public void parseHistoryResponse(String response) {
        // The spinner is stopped first, so it also stops when parsing fails.
        activity.refreshLayout.setRefreshing(false);
        Gson gson = new Gson();
        HistoryBudget budget = null;
        try {
            budget = gson.fromJson(response, HistoryBudget.class);
        } catch (JsonSyntaxException e) {
            // The raw reply is logged with the cause.
            Crashlytics.logException(new RuntimeException(response, e));
        }
        // A reply that does not parse, an empty body or a JSON null: a toast, and the list and the
        // tabs are left unchanged.
        if (budget == null) {
            AppUtils.showToast("Network error");
            return;
        }
        List<HistoryBudget.INEntity> incomes = budget.i;
        List<HistoryBudget.OutEntity> outcomes = budget.o;
        activity.showHistory(incomes, outcomes);
        // The tabs become clickable only after a successful load; this enables the second tab view
        // in the tab strip.
        activity.tabsClickable = true;
        ((ViewGroup) activity.tabLayout.getChildAt(0)).getChildAt(1).setClickable(activity.tabsClickable);
    }
}
