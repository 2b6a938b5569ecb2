package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

import com.welvaren.sdk.a_2;
import com.welvaren.sdk.base.ui.ac;

class LoginManager$21 implements DialogInterface.OnClickListener {
   LoginManager$21(LoginManager manager) {
      this.loginManager = manager;
   }

   final LoginManager loginManager;

   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      if (this.loginManager.I != null) {
          LoginManager.recoveryName = this.loginManager.I.name.h.getText().toString();
      }

      String url = com.welvaren.sdk.i.b + "user/ucenter/find_by_email";
      ac window = new ac(LoginManager.C,url,null,null);
       window.a("ForgotPwd", a_2.b("找回密碼"));
   }

}
