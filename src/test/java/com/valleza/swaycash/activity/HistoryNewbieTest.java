/*
 * Checks the history and newbie screens against the backend. Each test logs in anonymously first,
 * then checks in turn that history lists an earned reward and switches tabs, the newbie screen
 * shows its tasks and total, screens left before their reply load again on return, and empty or
 * broken replies fill nothing in.
 */
package com.valleza.swaycash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valleza.swaycash.AppTestBase;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.NetworkHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HistoryNewbieTest extends AppTestBase {
    @Test
    public void historyListsEarningsAndTheOutgoingTabOpensOnceLoaded() {
        loginAnonymously();
        // Waiting for the reward toast makes sure the earning exists on the backend before
        // HistoryActivity asks for its list.
        NetworkHelper.reportEvent("d1", "s-d1", "http://rewards.example/api/e/arun");
        awaitToast("+Rp100");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        TabLayout tabs = history.findViewById(R.id.tabLayout);
        // TabLayout keeps its tab views inside one strip child, so child 1 of child 0 is the
        // second tab's view.
        View outgoingTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        RecyclerView list = history.findViewById(R.id.rv_history);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Used Install Kasir Pintar", ((TextView) row.findViewById(R.id.tv_item_history_title)).getText());
        assertEquals("+Rp100", ((TextView) row.findViewById(R.id.tv_item_income_value)).getText());
        // Checked only after the list shows its one row, that is after the history reply has been
        // applied.
        assertTrue(outgoingTab.isClickable());
        tabs.getTabAt(1).select();
        // Switching tabs changes what the list's adapter reports: no rows for the second tab, and
        // the one earning row again once the first tab is selected.
        assertEquals(0, list.getAdapter().getItemCount());
        tabs.getTabAt(0).select();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void newbieListsTheTasksAndTheTotal() {
        loginAnonymously();
        String[] bonus = new String[1];
        // Calls the endpoint directly and waits for any reply, so the backend change it makes is
        // in place before NewbieActivity loads; the nulls pass no error listener and no params.
        NetworkHelper.requestWithParams("http://rewards.example/api/e/ulb", r -> bonus[0] = r, null, null, null, null);
        await(() -> bonus[0] != null);
        NewbieActivity newbie = Robolectric.buildActivity(NewbieActivity.class).setup().get();
        TextView total = newbie.findViewById(R.id.tv_newbie_total);
        // The TextView's text length turns positive only once the newbie reply has been applied.
        await(() -> total.length() > 0);
        assertEquals("+Rp 1000", total.getText());
        ListView tasks = newbie.findViewById(R.id.lv_newbie_task);
        assertEquals(4, tasks.getAdapter().getCount());
        // getView is called without a convertView, so each call inflates a fresh row; row 1, the
        // unlock task, is expected done while row 0, the login task, is still to do.
        View unlockTask = tasks.getAdapter().getView(1, null, tasks);
        assertEquals("Unlock the lock screen", ((TextView) unlockTask.findViewById(R.id.tv_task_title)).getText());
        assertEquals(newbie.getString(R.string.task_done), ((TextView) unlockTask.findViewById(R.id.tv_task_state)).getText());
        View loginTask = tasks.getAdapter().getView(0, null, tasks);
        assertEquals(newbie.getString(R.string.task_todo), ((TextView) loginTask.findViewById(R.id.tv_task_state)).getText());
    }

    /** Opens the screen and leaves it before its load's reply comes, then comes back. */
    private <T extends android.app.Activity> T leftAndReturned(Class<T> screen) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        // setup runs create, start and resume, so each screen's load goes out while the backend
        // holds its replies, and the return has to send it again.
        return leftBeforeTheReplyAndReturned(controller, controller::setup);
    }

    @Test
    public void screensLeftBeforeTheirReplyLoadAgainOnReturn() throws Exception {
        loginAnonymously();
        HistoryActivity history = leftAndReturned(HistoryActivity.class);
        // Each await watches the field that shows its screen's reload finished: tabsClickable for
        // history, newbieInfo, the invite list's adapter and pageItems for the others.
        await(() -> history.tabsClickable);
        assertFalse(history.refreshLayout.isRefreshing());
        NewbieActivity newbie = leftAndReturned(NewbieActivity.class);
        await(() -> newbie.newbieInfo != null);
        assertEquals(4, newbie.taskList.getAdapter().getCount());
        InviteDetailActivity invite = leftAndReturned(InviteDetailActivity.class);
        await(() -> invite.mRecyclerView.getAdapter() != null);
        MeActivity me = leftAndReturned(MeActivity.class);
        await(() -> me.pageItems != null);
    }

    @Test
    public void emptyOrBrokenRepliesShowTheNetworkErrorToast() {
        loginAnonymously();
        // Only create runs here; the listener's parse method is then called directly with an empty
        // body.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).create().get();
        new HistoryLoadListener(history).parseHistoryResponse("");
        awaitToast("Network error");
        NewbieActivity newbie = Robolectric.buildActivity(NewbieActivity.class).create().get();
        NewbieResponseListener listener = new NewbieResponseListener(newbie);
        // Neither an HTML error page nor an empty body is stored, so newbieInfo stays null.
        listener.handleNewbieResponse("<html>502 Bad Gateway</html>");
        listener.handleNewbieResponse("");
        assertEquals(null, newbie.newbieInfo);
    }
}
