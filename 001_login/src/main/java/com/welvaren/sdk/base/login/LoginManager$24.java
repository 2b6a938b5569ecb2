/*
 * Dismisses the dialog and calls z() only when the current view H is a bn. For any other view the
 * click just closes the dialog.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class LoginManager$24 implements DialogInterface.OnClickListener {
   LoginManager$24(LoginManager manager) {
      this.loginManager = manager;
   }

   final LoginManager loginManager;

   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      if(this.loginManager.H instanceof bn) {
          this.loginManager.z();
      }

   }
}
