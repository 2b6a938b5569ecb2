/*
 * Shows the message as a toast: a for the short duration, b for the long one, which chRegion.a_2
 * uses for its network warning.
 */
package com.welvaren.sdk.base.g;

import android.content.Context;
import android.widget.Toast;

public class g {
   public static void a(Context context, String msg) {
      Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
   }

   public static void b(Context context, String msg) {
      Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
   }
}
