/*
 * Covers what follows an ad app's install. InstallAppReceiver moves a package found in
 * ValidAppAdModel's Install list to its Open list, posts a completion notification and reports the
 * install. HomeActivity's awaiting-open panel lists Open entries and launches the app through a
 * reward dialog. The kasir entry is AdClickHandlerTest's download ad, so its package name matches
 * what a click from home records.
 */
package com.valleza.swaycash.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.valleza.swaycash.AppTestBase;
import com.valleza.swaycash.R;
import com.valleza.swaycash.activity.HomeActivity;
import com.valleza.swaycash.ads.AdClickHandlerTest;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.model.ValidAppAdModel;
import com.valleza.swaycash.model.ValidAppAdModel.ValidType;
import com.valleza.swaycash.topup.HomeTest;
import com.valleza.swaycash.ui.AdListPanel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class InstallTrackingTest extends AppTestBase {
    /**
     * Entry 0 has amount 500, which the +Rp250 bonus check below is traced from.
     */
    private final AD.AdsEntity kasir = AdClickHandlerTest.ads().ads.get(0);

    @Test
    public void installOfARecordedAdMovesItToAwaitingOpenAndReportsIt() {
        loginAnonymously();
        // Puts the ad in the Install list as a download click would. The login first gives the
        // install report a token to send with.
        ValidAppAdModel.create(ValidType.Install).add(kasir);
        new InstallAppReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.kasir")));
        assertFalse(ValidAppAdModel.create(ValidType.Install).contains("com.example.kasir"));
        assertTrue(ValidAppAdModel.create(ValidType.Open).contains("com.example.kasir"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Instalasi Kasir telah selesai", notification.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification is expected to fire an Intent with action a_i_b.
        assertEquals("a_i_b", shadowOf(notification.contentIntent).getSavedIntent().getAction());
        // the reported install's bonus (half of Rp 500) shows after 10 s
        awaitToast("+Rp250");
    }

    @Test
    public void unrecordedPackageIsIgnored() {
        // With nothing recorded, a package outside the Install list adds nothing to the Open list.
        new InstallAppReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other")));
        assertTrue(ValidAppAdModel.create(ValidType.Open).getEntries().isEmpty());
    }

    @Test
    public void awaitingOpenPanelShowsTheSplitAndLaunchesTheApp() {
        ValidAppAdModel.create(ValidType.Open).add(kasir);
        // Registers a launcher activity for com.example.kasir so a launch intent resolves when the
        // dialog is confirmed. Without it, nothing could be started for the package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.kasir");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.kasir";
        info.activityInfo.name = "com.example.kasir.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
        HomeActivity home = HomeTest.startHome();
        TextView title = home.findViewById(R.id.tv_open_title);
        assertEquals("Kasir", title.getText());
        ((android.view.View) title.getParent()).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("50%", ((TextView) dialog.findViewById(R.id.tv_reward_first)).getText());
        assertEquals("20%", ((TextView) dialog.findViewById(R.id.tv_reward_third)).getText());
        // The counter is read before confirming, so the test can tell that confirming launched the
        // app.
        int launches = AdListPanel.launchCounter;
        dialog.findViewById(R.id.tv_reward_confirm).performClick();
        Intent started = nextStarted(home);
        assertEquals("com.example.kasir", started.getComponent().getPackageName());
        assertNotEquals(launches, AdListPanel.launchCounter);
        assertFalse(dialog.isShowing());
    }
}
