/*
 * On dismissal of the login dialog, calls r() and then clears the static dialog reference B, so
 * later checks of B != null skip it.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class LoginManager$2 implements DialogInterface.OnDismissListener {
   LoginManager$2(LoginManager manager) {
      this.loginManager = manager;
   }

   final LoginManager loginManager;

   public void onDismiss(DialogInterface dialogInterface) {
      this.loginManager.r();
      LoginManager.B = null;
   }
}
