/*
 * Writes id, name and extra, separated by spaces, to the info log under the tag track.
 */
package com.welvaren.sdk;

import android.content.Context;
import android.util.Log;

public class c_2 {
   /** Records a tracking event. */
   public static void a(Context context, String id, String name, String extra) {
      Log.i("track", id + " " + name + " " + extra);
   }
}
