package com.welvaren.sdk.base.login;

import android.content.Context;
import android.text.InputType;

import com.welvaren.sdk.a_2;

/**
 * The name/password page.
 */
class al extends ab {
   /** step code of register mode */
   static final int M = 3;
   /** step code of the find-password page */
   static final int T = 4;

   al(Context context, final LoginManager manager) {
      super(context);
      this.b_4 = new aq(context, a_2.b("賬號"), InputType.TYPE_CLASS_TEXT);
      this.c = new aq(context, a_2.b("密碼"), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      addView(this.b_4);
      addView(this.c);
      a(a_2.b("登入"), v -> this.d(manager, manager.v == 3 ? 7 : 1));
      a(a_2.b("註冊"), v -> this.d(manager, manager.v == 3 ? 8 : 4));
      a(a_2.b("忘記密碼"), v -> LoginManager.showFindPassword(manager, true));
      a(a_2.b("返回"), new LoginManager$9(manager));
   }

   final aq b_4;
   final aq c;

   /** focuses the password */
   void i() {
      this.c.h.requestFocus();
   }

   private void d(LoginManager manager, int action) {
      LoginManager.g_2 = action == 4 || action == 8 ? M : manager.u();
      LoginManager.submit(manager, new LoginManager$LoginTag(manager, action, this.b_4.h.getText().toString(), this.c.h.getText().toString()));
   }
}
