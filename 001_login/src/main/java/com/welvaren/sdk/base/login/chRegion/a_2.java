/*
 * Shows a long toast about the login line once the failure count reaches 3; every higher count
 * shows it again, and lower counts do nothing.
 */
package com.welvaren.sdk.base.login.chRegion;

import android.content.Context;

import com.welvaren.sdk.base.g.g;

public class a_2 {
   /** From the third unreadable answer on, the login line is taken to fail. */
   public static void a(Context context, int failures) {
      if(failures >= 3) {
         g.b(context, com.welvaren.sdk.a_2.b("登入線路異常，請切換網絡後重試"));
      }
   }
}
