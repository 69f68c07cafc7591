/*
 * Static helpers over the application context, plus one main-thread Handler for toasts and delayed
 * work. setAppContext must run before any other call, or appContext is null and the calls throw.
 * Toasts are posted through the handler, so callers may be on any thread. Each notification opens
 * HomeActivity with a caller-chosen action.
 */
package com.valleza.swaycash.ads;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import com.valleza.swaycash.R;
import com.valleza.swaycash.activity.HomeActivity;

public class AppUtils {
    private static Context appContext;
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whatever thread
     * posted it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int notificationId = 100;

    public static void setAppContext(Context context) {
        // Only the application context is kept, so a passed Activity is not held.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Resources getResources() {
        return appContext.getResources();
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(appContext, colorId);
    }

    public static int dpToPx(int dp) {
        // The result is cut down, not rounded, for example 3 dp at density 1.5 gives 4.5 and then
        // 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public static void showToast(final String text) {
        // A zero delay still goes through the main handler, which lets this be called off the main
        // thread.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
            }
        }, 0);
    }

    public static void showToastRes(int resId) {
        showToast(getString(resId));
    }

    /**
     * Shows the bonus text that the server returns, after delayMillis; an empty reply shows nothing.
     */
    public static void showBonusToast(final String bonus, long delayMillis) {
        if (TextUtils.isEmpty(bonus)) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, bonus, Toast.LENGTH_LONG).show();
            }
        }, delayMillis);
    }

    /**
     * Posts a notification that opens HomeActivity with the given action.
     */
    public static void postNotification(String title, String text, String action) {
        Intent intent = new Intent(appContext, HomeActivity.class);
        intent.setAction(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // notificationId is the request code, so each notification gets its own PendingIntent;
        // with FLAG_UPDATE_CURRENT a shared code would let a later notification overwrite an
        // earlier one's intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The id grows with each notification (100, 101, ...), so new ones are added instead of
        // replacing the last.
        manager.notify(notificationId++, builder.build());
    }

    public static void showNotification(String body) {
        postNotification(getString(R.string.app_name), body, "NOTIFICATION_ACTION");
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Cancels only pending posts of that same Runnable instance.
     */
    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }
}
