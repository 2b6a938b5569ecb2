/*
 * A cancel here still counts as completion: if X is set, it receives the captured result Bundle
 * through onComplete.
 */
package com.welvaren.sdk.base.login;

import android.os.Bundle;

class LoginManager$20 implements w {
   LoginManager$20(LoginManager manager, Bundle result) {
      this.loginManager = manager;
      this.result = result;
   }

   final LoginManager loginManager;
   final Bundle result;

   public void onCancel() {
      if(this.loginManager.X != null) {
         this.loginManager.X.onComplete(this.result);
      }

   }
}
