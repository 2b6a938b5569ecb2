/*
 * Dialog that loads the captcha page for the tag's name from i.a into a WebView. On the confirm
 * button it dismisses itself, then passes the typed text to the bo callback. It keeps the tag so
 * that d can return it later.
 */
package com.welvaren.sdk.base.login;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvaren.sdk.a_2;

/**
 * The captcha dialog: the captcha image for the tag's name, a field and 確定.
 */
class bc extends Dialog {
   bc(Context context, LoginManager$LoginTag tag, final bo callback) {
      super(context);
      this.a = tag;
      WebView web = new WebView(context);
      // The name is URI-encoded so that spaces or & stay inside the query value.
      web.loadUrl(com.welvaren.sdk.i.a + "user/captcha?name=" + Uri.encode(tag.name));
      final EditText text = new EditText(context);
      Button ok = new Button(context);
      ok.setText(a_2.b("確定"));
      ok.setOnClickListener(v -> {
         // The dialog is dismissed before the callback runs; an empty field still calls back with
         // "".
         dismiss();
         callback.onSubmit(text.getText().toString());
      });
      LinearLayout layout = new LinearLayout(context);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.addView(web);
      layout.addView(text);
      layout.addView(ok);
      setContentView(layout);
   }

   private final LoginManager$LoginTag a;

   /** the tag it was opened with */
   LoginManager$LoginTag d() {
      return this.a;
   }
}
