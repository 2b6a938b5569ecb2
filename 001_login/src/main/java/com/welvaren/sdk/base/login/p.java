/*
 * Base of the login request callbacks. a posts params on a new thread through sdk.p.a and delivers
 * the body or the failure to onSuccess or onFailure on the main thread. Pending callbacks sit in
 * the static list q, and the base onSuccess and onFailure remove them. cancelAll only sets the
 * flag that hasCancel reports: the request still runs and still calls back.
 */
package com.welvaren.sdk.base.login;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.i;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the request callbacks. A callback stays pending until its base onSuccess or onFailure
 * runs; cancelAll() marks every pending one cancelled.
 */
class p {
   /**
    * Not synchronized; a adds to it, and the removals run in callbacks posted to the main thread.
    */
   private static final List<p> q = new ArrayList<p>();

   private Object t;
   private String u;
   private boolean s;

   void setUserTag(Object tag) {
      this.t = tag;
   }

   Object getUserTag() {
      return this.t;
   }

   String getRequestUrl() {
      return this.u;
   }

   boolean hasCancel() {
      return this.s;
   }

   static void cancelAll() {
      // s is never cleared afterwards, so a callback used again after cancelAll still reports
      // cancelled.
      for(p callback : q) {
         callback.s = true;
      }
      q.clear();
   }

   void log(String tag, Object... msg) {
      Log.d(LoginManager.z, tag + " " + this.u + " " + Arrays.toString(msg));
   }

   public void onSuccess(i responseInfo) {
      q.remove(this);
   }

   public void onFailure(b error, String msg) {
      q.remove(this);
   }

   /** POSTs params to url off the UI thread, then answers on the UI thread. */
   void a(final String url, final WelvarenParameters params) {
      this.u = url;
      q.add(this);
      final Handler main = new Handler(Looper.getMainLooper());
      new Thread(() -> {
         try {
            String body = com.welvaren.sdk.p.a(LoginManager.C, url, "POST", params, null);
            // Both outcomes arrive on the main looper, so subclasses can update the UI directly.
            main.post(() -> onSuccess(new i(body)));
         } catch (WelvarenException e) {
            main.post(() -> onFailure(new b(e), e.getMessage()));
         }
      }).start();
   }
}
