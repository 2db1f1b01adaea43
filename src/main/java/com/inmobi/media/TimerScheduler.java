/*
 * Runs one-shot timers keyed by a byte id, each on its own java.util.Timer thread, and reports
 * each expiry to the listener on the Android main thread. Rescheduling a pending id cancels its
 * old timer first, so the map holds one timer per id.
 */
package com.inmobi.media;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class TimerScheduler {
    private static final String timerTag = "do";

    private static byte noTimerId = -1;

    private HashMap<Byte, Timer> timers = new HashMap<>();

    TimerListener listener;

    public TimerScheduler(TimerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true once scheduled; if creating the Timer runs out of memory, the listener is told
     * at once on the calling thread and false is returned.
     */
    public final boolean schedule(byte timerId, long timerIntervalInMilliSeconds) {
        if (this.timers.containsKey(Byte.valueOf(timerId))) {
            cancel(timerId);
        }
        try {
            Timer timer = new Timer(timerTag);
            this.timers.put(Byte.valueOf(timerId), timer);
            timer.schedule(new TimerTask() {
                public final void run() {
                    // Stops the timer's background thread after its single run; the map entry
                    // stays until cancel removes it.
                    timer.cancel();
                    // Deliver the expiry on the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public final void run() {
                            TimerScheduler.this.listener.onTimerExpired(timerId);
                        }
                    });
                }
            }, timerIntervalInMilliSeconds);
            return true;
        } catch (OutOfMemoryError outOfMemoryError) {
            Logger.log((byte) 1, timerTag, "Could not execute timer due to OutOfMemory.");
            this.listener.onTimerExpired(timerId);
            return false;
        }
    }

    /**
     * Ids with no stored timer are ignored.
     */
    public final void cancel(byte timerId) {
        Timer scheduledTimer = this.timers.get(Byte.valueOf(timerId));
        if (scheduledTimer != null) {
            scheduledTimer.cancel();
            this.timers.remove(Byte.valueOf(timerId));
        }
    }
}
