package com.welvaren.sdk.base.b;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved account, kept in SharedPreferences.
 */
public class r {
   private static final String PREFS = "welvaren_account";

   /** name */
   public final String c;
   /** uid */
   public final String d;
   /** token */
   public final String e;
   private final boolean f;

   public r(String name, String uid, String token, boolean password) {
      this.c = name;
      this.d = uid;
      this.e = token;
      this.f = password;
   }

   /** true when it signed in with a name and password, so a password can be asked again */
   public boolean a() {
      return this.f;
   }

   /** the saved account, or null */
   public static r a(Context context) {
      SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
      String name = sp.getString("name", null);
      return name == null ? null : new r(name, sp.getString("uid", ""), sp.getString("token", ""), sp.getBoolean("password", false));
   }

   public void b(Context context) {
      context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("name", this.c).putString("uid", this.d)
            .putString("token", this.e).putBoolean("password", this.f).apply();
   }

   /** forgets the saved account if it has that name */
   public static void a(Context context, String name) {
      SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
      if(name != null && name.equals(sp.getString("name", null))) {
         sp.edit().clear().apply();
      }
   }
}
