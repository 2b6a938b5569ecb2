/*
 * Writes a debug message to the Android log under the caller's own tag.
 */
package com.welvaren.net;

import android.util.Log;

public class DebugUtil {
   public static void debug(String tag, String msg) {
      Log.d(tag, msg);
   }
}
