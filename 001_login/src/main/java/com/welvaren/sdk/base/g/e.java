/*
 * Writes a debug log line under the tag the caller gives.
 */
package com.welvaren.sdk.base.g;

import android.util.Log;

public class e {
   public static void a(String tag, String msg) {
      Log.d(tag, msg);
   }
}
