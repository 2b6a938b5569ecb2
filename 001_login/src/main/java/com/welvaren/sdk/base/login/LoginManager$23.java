package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class LoginManager$23 implements DialogInterface.OnClickListener {
   LoginManager$23(LoginManager manager) {
      this.loginManager = manager;
   }

   final LoginManager loginManager;

   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      // showFindPassword(false) runs only when H is a bn. Otherwise the click just closes the dialog.
      if(loginManager.H instanceof bn) {
         LoginManager.showFindPassword(loginManager, false);
      }

   }
}
