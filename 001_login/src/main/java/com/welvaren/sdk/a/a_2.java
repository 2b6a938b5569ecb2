/*
 * Logs debug messages (a) or error messages (b) under one fixed tag.
 */
package com.welvaren.sdk.a;

import android.util.Log;

public class a_2 {
   private static final String TAG = "welvaren";

   public static void a(String msg) {
      Log.d(TAG, msg);
   }

   public static void b(String msg) {
      Log.e(TAG, msg);
   }
}
