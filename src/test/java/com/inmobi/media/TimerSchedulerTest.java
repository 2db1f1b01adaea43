/*
 * Tests TimerScheduler under Robolectric: scheduled ids must fire in order only when the main
 * looper drains, and cancelled ids must never fire.
 */
package com.inmobi.media;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TimerSchedulerTest {
    private final List<Byte> fired = new ArrayList<>();
    private final TimerScheduler scheduler = new TimerScheduler(fired::add);

    /**
     * Joins the ids fired before and after draining the main looper, so "[][1]" means id 1 fired
     * only during the drain.
     */
    private String expire() throws InterruptedException {
        Thread.sleep(1000);
        String before = fired.toString();
        ShadowLooper.idleMainLooper();
        return before + fired;
    }

    @Test
    public void scheduledIdsExpireOnMainLooper() throws Exception {
        int threads = Thread.activeCount();
        scheduler.schedule((byte) 1, 10);
        scheduler.schedule((byte) 2, 100);
        // Adding the thread count to both sides also requires the number of active threads to be
        // unchanged after expiry.
        assertEquals("[][1, 2]" + threads, expire() + Thread.activeCount());
    }

    @Test
    public void cancelledIdNeverExpires() throws Exception {
        scheduler.cancel((byte) 5);
        scheduler.schedule((byte) 1, 10);
        scheduler.schedule((byte) 1, 10);
        scheduler.schedule((byte) 2, 10);
        scheduler.cancel((byte) 2);
        // Id 1, scheduled twice, fires only once, and cancelling id 5, which was never scheduled,
        // has no effect.
        assertEquals("[][1]", expire());
    }
}
