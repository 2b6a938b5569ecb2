/*
 * Name/password page whose login and register buttons set the step code and pass a LoginTag to
 * LoginManager.submit. In bind mode (v = 3) they use actions 7 and 8 instead of 1 and 4. M and T
 * are the step codes that LoginManager and LoginManager$6$1 compare and assign.
 */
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
      this.name = new aq(context, a_2.b("賬號"), InputType.TYPE_CLASS_TEXT);
      this.password = new aq(context, a_2.b("密碼"), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      addView(this.name);
      addView(this.password);
      // manager.v is read at click time, so a later login(3) on the same manager changes the
      // action this button sends.
      a(a_2.b("登入"), v -> this.d(manager, manager.v == 3 ? 7 : 1));
      a(a_2.b("註冊"), v -> this.d(manager, manager.v == 3 ? 8 : 4));
      a(a_2.b("忘記密碼"), v -> LoginManager.showFindPassword(manager, true));
      a(a_2.b("返回"), new LoginManager$9(manager));
   }

   final aq name;
   final aq password;

   /** focuses the password */
   void i() {
      this.password.h.requestFocus();
   }

   private void d(LoginManager manager, int action) {
      // Example: action 8 sets step to M (3), and action 7 in bind mode sets 2 through u().
      LoginManager.step = action == 4 || action == 8 ? M : manager.u();
      LoginManager.submit(manager, new LoginManager$LoginTag(manager, action, this.name.h.getText().toString(), this.password.h.getText().toString()));
   }
}
