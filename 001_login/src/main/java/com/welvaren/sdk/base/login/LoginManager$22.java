/*
 * Back button of the password hint dialog. It sends the pwd_07 tracking event through c_2.a and
 * then dismisses the dialog, with no other state change.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

import com.welvaren.sdk.c_2;

class LoginManager$22 implements DialogInterface.OnClickListener {
   LoginManager$22(LoginManager manager) {
      this.loginManager = manager;
   }

   final LoginManager loginManager;

   public void onClick(DialogInterface dialog, int which) {
      c_2.a(LoginManager.C, "pwd_07", "pwd_hint_back_btn_clicked", "");
      dialog.dismiss();
   }
}
