/*
 * Shows the current time and date on two labels and refreshes them every 30 seconds. start keeps
 * only weak references to the labels and the handler, and posts the first run at once. Each run
 * reposts itself while the handler is alive, and stop ends the loop.
 */
package com.valleza.swaycash.activity;

import android.os.Handler;
import android.widget.TextView;

import com.valleza.swaycash.ads.AppUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ClockTicker implements Runnable {

    private WeakReference<TextView> timeView;
    private WeakReference<TextView> dateView;
    private WeakReference<Handler> handler;
    /**
     * The English locale keeps day and month names English on any device; HH gives 24-hour time,
     * e.g. 21:30.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM", Locale.ENGLISH);

    @Override
    public void run() {
        Date d = Calendar.getInstance().getTime();
        TextView tv = timeView.get();
        TextView datetv = dateView.get();
        if (tv != null) {
            tv.setText(timeFormat.format(d));
        }
        if (datetv != null) {
            datetv.setText(dateFormat.format(d));

        }
        Handler h = handler.get();
        if (h != null) {
            h.postDelayed(this, 30000);
        }
    }

    public void start(TextView timeView, TextView dateView, Handler handler) {
        this.timeView = new WeakReference<>(timeView);
        this.dateView = new WeakReference<>(dateView);
        this.handler = new WeakReference<>(handler);

        handler.post(this);
    }

    /**
     * Must follow start, which sets the handler field; clearing with a null token drops every
     * pending callback and message on that handler.
     */
    public void stop() {
        Handler h = handler.get();
        if (h != null) {
            h.removeCallbacksAndMessages(null);
        }
        AppUtils.removeCallbacks(this);
    }
}
