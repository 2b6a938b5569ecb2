/*
 * Connects the dialog-based login to the manager. onComplete sends a tracking event and hands the
 * result Bundle to loginSucceed. Cancel, dialog error and exception are each passed on to X only
 * when X is set.
 */
package com.welvaren.sdk.base.login;

import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.c_2;

public class LoginManager$LoginWelvarenDialogListenerImpl implements WelvarenDialogListener {
   public LoginManager$LoginWelvarenDialogListenerImpl(LoginManager manager) {
      this.loginManager = manager;
   }

   final LoginManager loginManager;

   public void onCancel() {
      if(this.loginManager.X != null) {
         this.loginManager.X.onCancel();
      }

   }

   public void onComplete(Bundle values) {
      // A step of 2 records the guest binding event instead of the login one. Both paths pass the
      // Bundle on with action 11.
      if(LoginManager.step == 2) {
         c_2.a(LoginManager.C, "guest_04", "guest_fb_bind_succeed", "");
      } else {
         c_2.a(LoginManager.C, "login_101", "login_fb_succeed", "");
      }

      // Unlike the other callbacks here, this runs even when X is null, and the result of
      // loginSucceed is ignored.
      LoginManager.loginSucceed(this.loginManager, 11, null, values);
   }

   public void onError(DialogError e) {
      if(this.loginManager.X != null) {
         this.loginManager.X.onError(e);
      }

   }

   public void onWelvarenException(WelvarenException e) {
      if(this.loginManager.X != null) {
         this.loginManager.X.onWelvarenException(e);
      }

   }
}
