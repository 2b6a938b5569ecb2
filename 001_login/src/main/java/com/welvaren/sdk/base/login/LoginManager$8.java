/*
 * Handles the back key of the login dialog, on key release only. x() gets the first chance to
 * consume the press. When v is 2 or 3, one press cancels all p requests and notifies X. In other
 * states two presses are needed, and Z is cleared as well.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginManager$8 implements DialogInterface.OnKeyListener {
   LoginManager$8(LoginManager manager) {
      this.loginManager = manager;
   }

   final LoginManager loginManager;

   public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
      // Returning true consumes the press, and false lets the dialog handle back itself.
      if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
         if(this.loginManager.x()) {
            return true;
         }
         // Example: presses at t=0 and t=600 ms. The first stores ak=0 and is consumed. The second
         // finds 600 < 1000 and cancels.
         if(this.loginManager.v != 3 && this.loginManager.v != 2) {
            // a second back press within one second cancels the login
            if(System.currentTimeMillis() - this.loginManager.ak >= 1000L) {
               this.loginManager.ak = System.currentTimeMillis();
               return true;
            }

            p.cancelAll();
            LoginManager.Z = null;
            if(this.loginManager.X != null) {
               this.loginManager.X.onCancel();
            }
         } else {
            p.cancelAll();
            if(this.loginManager.X != null) {
               this.loginManager.X.onCancel();
            }
         }
      }

      // Even after cancelling, false lets the dialog go on to handle the back key itself.
      return false;
   }
}
