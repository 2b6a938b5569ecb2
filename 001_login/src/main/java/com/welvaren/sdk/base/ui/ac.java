/*
 * a opens a dialog whose WebView POSTs postData to url when postData is set and otherwise loads
 * url with a GET, after logging name and url. The dismiss listener given at construction goes on
 * every dialog a opens, so calling a twice opens two windows.
 */
package com.welvaren.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.welvaren.sdk.base.g.e;

/**
 * A web window: a dialog with a title and a WebView on the url (posting postData when it is given).
 */
public class ac {
   private final Context a;
   private final String b;
   private final String c;
   private final DialogInterface.OnDismissListener d;

   public ac(Context context, String url, String postData, DialogInterface.OnDismissListener onClose) {
      this.a = context;
      this.b = url;
      this.c = postData;
      this.d = onClose;
   }

   public void a(String name, String title) {
      e.a("ac", name + ": " + this.b);
      WebView web = new WebView(this.a);
      if(this.c != null) {
         // getBytes uses the platform default charset, which is UTF-8 on Android.
         web.postUrl(this.b, this.c.getBytes());
      } else {
         web.loadUrl(this.b);
      }
      Dialog dialog = new Dialog(this.a);
      dialog.setTitle(title);
      dialog.setContentView(web);
      dialog.setOnDismissListener(this.d);
      dialog.show();
   }
}
