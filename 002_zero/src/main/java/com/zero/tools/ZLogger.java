/*
 * Writes warnings to Android's log under the tag "Zero", filling the {0} and {1} placeholders
 * through MessageFormat.
 */
package com.zero.tools;

import android.util.Log;

import java.text.MessageFormat;

public class ZLogger {
    private static final String TAG = "Zero";

    /** Logs format with {0}, {1} ... filled from args. */
    public static void Warning(String format, String... args) {
        // MessageFormat treats single quotes as quoting, so a lone apostrophe in the format turns
        // off the placeholders after it.
        Log.w(TAG, MessageFormat.format(format, (Object[]) args));
    }
}
