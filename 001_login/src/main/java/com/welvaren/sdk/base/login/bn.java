/*
 * Find-password page: the send button disables itself and starts LoginManager$SendEmailTask with
 * the typed address. The button stays disabled until something calls a. Its back button uses the
 * same LoginManager$9 as the login page.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;

import com.welvaren.sdk.a_2;

/**
 * The find-password page: sends a password mail to the address typed.
 */
class bn extends ab {
   bn(Context context, final LoginManager manager) {
      super(context);
      this.a = new aq(context, a_2.b("郵箱"), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
      addView(this.a);
      this.b = a(a_2.b("發送"), v -> {
         v.setEnabled(false);
         new LoginManager$SendEmailTask(manager).execute(this.a.h.getText().toString());
      });
      a(a_2.b("返回"), new LoginManager$9(manager));
   }

   final aq a;
   private final Button b;

   /** enables the send button again */
   void a() {
      this.b.setEnabled(true);
   }
}
