/*
 * Sends a message to Android's log: level 1 goes to error, and any other level goes to debug.
 */
package com.inmobi.media;

import android.util.Log;

public class Logger {
    public static void log(byte level, String tag, String message) {
        if (level == 1) {
            Log.e(tag, message);
        } else {
            Log.d(tag, message);
        }
    }
}
