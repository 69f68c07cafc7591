/*
 * Downloads an update APK and hands it to the system installer. showUpdateDialog shows a dialog
 * whose confirm button calls start, which sets a static downloading flag and queues this
 * IntentService. onHandleIntent streams the URL to a timestamped file on external storage with a
 * progress notification, then launches the install only if the file's package name and signatures
 * match this app; otherwise the file is deleted. The flag is cleared after the download and again
 * in onDestroy.
 */
package com.valleza.swaycash.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat.Builder;
import android.text.TextUtils;

import com.debug.log.DebugLog;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.CommonDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

public class UpdateService extends IntentService {

    public static boolean isRunning() {
        // Already true while the request is queued, because start sets it before the service
        // begins.
        return downloading;
    }
    private static boolean downloading;

    public static void showUpdateDialog(Context context, final String versionName, final String url, String content) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleRes(R.string.more_update);
        // Update hint, then a "Latest version:" line, then the extra content on its own line only
        // when it is not null.
        dialog.setContent(AppUtils.getString(R.string.update_hint) + "\nLatest version:" + versionName
                + (content == null ? "" : "\n" + content));
        dialog.setCancelListener(new DismissDialogListener(dialog));
        dialog.setConfirmListener(new UpdateClickListener(context, url, dialog));
        dialog.show();
    }

    public static void start(Context context, String url) {
        downloading = true;
        Intent serviceIntent = new Intent(context, UpdateService.class);
        serviceIntent.putExtra("url", url);
        context.startService(serviceIntent);
    }

    public UpdateService() {
        // Name given to the IntentService worker thread.
        super("dowanloadService");
    }
    NotificationManager notificationManager;
    Builder mBuilder;

    @Override
    protected void onHandleIntent(Intent intent) {
        // The file is written to external storage, so without mounted storage the service shows a
        // toast and stops before any network access.
        if (!TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            AppUtils.showToastRes(R.string.update_no_sd);
            return;
        }
        AppUtils.showToastRes(R.string.update_downloading);

        String url = intent.getStringExtra("url");
        Bitmap largeBitmap = BitmapFactory.decodeResource(AppUtils.getResources(), R.mipmap.ic_launcher);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new Builder(this);
        mBuilder.setContentTitle(getResources().getString(R.string.update_downloading)).setLargeIcon(largeBitmap).setSmallIcon(R.drawable.notification_icon);
        InputStream inputStream = null;
        OutputStream output = null;
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.connect();
            // -1 when the server sends no length.
            int contentLength = connection.getContentLength();
            inputStream = new BufferedInputStream(connection.getInputStream());
            // path is a field because installApk reads it after the download; the folder is
            // created on first use.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sway";
            File destDir = new File(path);
            if (!destDir.exists()) {
                boolean flag = destDir.mkdirs();
                DebugLog.log("mkdirs -->" + flag);
            }
            // The millisecond timestamp gives each download its own file, named
            // novapay<millis>.apk.
            path += "/novapay" + System.currentTimeMillis() + ".apk";
            DebugLog.log("download path=" + path);
            // false means an existing file is overwritten rather than appended to.
            output = new FileOutputStream(path, false);
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            DebugLog.log("download begin");
            int preProgress = 0;
            while ((count = inputStream.read(data)) != -1) {
                total += count;
                output.write(data, 0, count);
                // Without a content length (-1) no percentage is known.
                int progress = contentLength > 0 ? (int) (total * 100 / contentLength) : 0;
                // The notification is rebuilt only when the whole percentage changes, so there are
                // at most about a hundred updates rather than one per 4 KB chunk.
                if (preProgress != progress) {
                    preProgress = progress;
                    mBuilder.setProgress(100, preProgress, false);
                    mBuilder.setContentText("processing:" + preProgress + "%");
                    notificationManager.notify(2, mBuilder.build());
                }
            }

            output.flush();
            output.close();
            inputStream.close();
            // Posts the final state once more, keeps it on screen for two seconds on the worker
            // thread, then removes it; id 2 is used for every update and the cancel.
            notificationManager.notify(2, mBuilder.build());
            SystemClock.sleep(2000);
            notificationManager.cancel(2);
            // Cleared before the signature check, so isRunning is false while the installer opens.
            downloading = false;
            // Installs only when the archive's package name equals this app's and both signature
            // arrays are equal.
            if (hasOwnSignature(path)) {
                installApk();
            } else {
                boolean deleted = new File(path).delete();
                DebugLog.log("signature mismatch, deleted -->" + deleted);
                AppUtils.showToastRes(R.string.update_failed);
            }
        } catch (IOException e) {
            // The flag is not reset here; onDestroy clears it when the service stops after this
            // method returns.
            AppUtils.showToastRes(R.string.update_failed);
            notificationManager.cancel(2);
        } finally {
            // Closed here too when the download fails midway; a second close does nothing.
            try {
                if (output != null) output.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
                // nothing more to release
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs when the service ends, so the flag is also cleared after early returns and
        // failures.
        downloading = false;
    }

    private String path;

    private boolean hasOwnSignature(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        // getPackageArchiveInfo returns null for a file it cannot parse; unsigned or unreadable
        // archives are rejected.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element, so both the count and the order of
            // signatures must match.
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be found, the archive is treated as a mismatch.
            return false;
        }
    }

    protected void installApk() {
        Intent i = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // A file Uri for the downloaded path opens the system package installer.
        i.setData(Uri.fromFile(new File(path)));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the application context, which is why NEW_TASK is set.
        AppUtils.getAppContext().startActivity(i);
    }
}
