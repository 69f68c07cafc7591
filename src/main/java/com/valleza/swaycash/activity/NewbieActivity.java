/*
 * Shows the newbie task list: onCreate binds the views and back button, then requests the task
 * data under the tag "NewbieActivity". The response listener receives this activity so it can fill
 * the list and total views. onStop cancels requests with that tag, and onRestart repeats the load
 * when no data has been stored yet, so the tag string has to stay the same in both places.
 */
package com.valleza.swaycash.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import com.valleza.swaycash.R;
import com.valleza.swaycash.bean.Newbie;
import com.valleza.swaycash.ads.NetworkHelper;

public class NewbieActivity extends BaseActivity {

    ListView taskList;
    private TextView backButton;
    TextView totalView;
    /**
     * Stays null until a successful response is stored; onRestart uses that to decide whether to
     * reload.
     */
    Newbie newbieInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbie);
        bindViews();
        bindListeners();
        loadNewbieData();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new NewbieBackClickListener(this));
    }

    private void loadNewbieData() {
        NetworkHelper.requestPageWithTag("http://rewards.example/api/p/newbie", new NewbieResponseListener(this), new NewbieErrorListener(this), "NewbieActivity");
    }

    private void bindViews() {
        setStatusBarColor(R.color.color_default_money);
        taskList = (ListView) findViewById(R.id.lv_newbie_task);
        backButton = (TextView) findViewById(R.id.btn_newbie_back);
        totalView = (TextView) findViewById(R.id.tv_newbie_total);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cancels a load still running: load again while no tasks have come.
        if (newbieInfo == null) {
            loadNewbieData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        NetworkHelper.getRequestQueue().cancelAll("NewbieActivity");
    }
}
