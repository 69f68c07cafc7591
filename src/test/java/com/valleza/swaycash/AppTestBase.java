package com.valleza.swaycash;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.RequestParams;
import com.valleza.swaycash.adapter.AdAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs each test against a fresh backend stand-in, with the app's static state cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Glide keeps one engine per JVM: a load still running when a test ends never completes
        // (the main looper is reset), and later loads of the same image would wait on it.
        java.lang.reflect.Method glideTearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        glideTearDown.setAccessible(true);
        glideTearDown.invoke(null);
        backend = Backend.start();
        RequestParams.refresh();
        AdAdapter.adData = null;
    }

    @After
    public void stopBackend() throws Exception {
        Field queue = NetworkHelper.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) {
            ((com.android.volley.RequestQueue) queue.get(null)).stop();
            queue.set(null, null);
        }
        backend.stop();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the network. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Answers the activity's pending permission prompt as a user would: the system hands the
     * answer back through dispatchActivityResult, which also ends the pending request.
     */
    public static void answerPermission(Activity activity, boolean allow) throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        java.lang.reflect.Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult",
                String.class, int.class, int.class, Intent.class, String.class);
        dispatch.setAccessible(true);
        dispatch.invoke(activity, "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data, "test");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, skipping the system's permission prompts. */
    public static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Waits for a toast, letting the main thread's clock run on for delayed toasts. */
    public static void awaitToast(String text) {
        await(() -> {
            idleFor(500);
            return text.equals(lastToast());
        });
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A step that a test takes on a screen. */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * Takes the steps and stops the screen while the backend holds its replies (it answers under
     * its own lock), so onStop cancels what the steps sent; then brings the screen back.
     */
    protected <T extends Activity> T leftBeforeTheReplyAndReturned(ActivityController<T> controller, Step steps) throws Exception {
        synchronized (backend) {
            steps.run();
            controller.pause().stop();
        }
        return controller.restart().start().resume().get();
    }

    /** Without a token, logs in anonymously through the app's own request and keeps the token, as Splash does. */
    public static void loginAnonymously() {
        if (!PrefsStore.getString("tn").equals("-1")) {
            return;
        }
        NetworkHelper.login(org.robolectric.RuntimeEnvironment.getApplication(), "test");
        await(() -> !PrefsStore.getString("tn").equals("-1"));
    }
}
