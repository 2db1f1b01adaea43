/*
 * Callback that receives the byte id of a timer when that timer expires.
 */
package com.inmobi.media;

public interface TimerListener {
    void onTimerExpired(byte timerId);
}
