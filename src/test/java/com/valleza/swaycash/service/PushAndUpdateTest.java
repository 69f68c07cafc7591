/*
 * Tests three services. SwayFirebaseInstanceIdService stores a refreshed FCM token and later marks
 * it sent. SwayFirebaseMessagingService posts a notification for a message with a notification
 * body, while a data-only message posts none. UpdateService downloads an update, removes a file
 * that fails the signature check and shows update_failed.
 */
package com.valleza.swaycash.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.google.firebase.messaging.RemoteMessage;
import com.valleza.swaycash.AppTestBase;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

public class PushAndUpdateTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void tokenRefreshStoresAndSendsTheToken() {
        loginAnonymously();
        // onTokenRefresh is called directly after a login. isSendFcmToken turns true
        // asynchronously once the upload succeeds, hence the await.
        Robolectric.buildService(SwayFirebaseInstanceIdService.class).create().get().onTokenRefresh();
        assertTrue(PrefsStore.getString("fcmToken").length() > 8);
        await(() -> PrefsStore.getBoolean("isSendFcmToken"));
    }

    @Test
    public void pushMessagePostsANotification() {
        Bundle dataOnly = new Bundle();
        dataOnly.putString("campaign", "c1");
        // A message with only a data key and no gcm.notification.body is expected to post nothing;
        // the count of 1 below proves that.
        Robolectric.buildService(SwayFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(dataOnly));
        Bundle data = new Bundle();
        data.putString("gcm.notification.body", "Bonus hari ini: Rp 500");
        Robolectric.buildService(SwayFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bonus hari ini: Rp 500", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void downloadWithAForeignSignatureIsDeletedAndReported() {
        // Marks external storage mounted so UpdateService can write into its sway folder there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // start only queues the service intent. The test then takes that intent and runs
        // onHandleIntent on the test thread, so the download finishes before the checks.
        UpdateService.start(app, "http://app.example/files/swaycash.apk");
        assertTrue(UpdateService.isRunning());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().get();
        service.onHandleIntent(intent);
        // Progress reaches 100 before the file is rejected, so the whole download ran.
        assertEquals(100, service.mBuilder.build().extras.getInt(Notification.EXTRA_PROGRESS));
        File dir = new File(Environment.getExternalStorageDirectory(), "sway");
        // The downloaded file fails the signature check and is deleted, leaving sway empty.
        assertEquals(0, dir.listFiles().length);
        // The failure toast is posted to the main looper, so the test idles before reading it.
        idleFor(100);
        assertEquals(app.getString(R.string.update_failed), lastToast());
    }
}
