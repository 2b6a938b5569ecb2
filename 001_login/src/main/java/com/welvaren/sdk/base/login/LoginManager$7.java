/*
 * Puts input focus on the first field of the view just shown: name.h for an al, a.h for a bn. It
 * then clears aj.
 */
package com.welvaren.sdk.base.login;

class LoginManager$7 implements Runnable {
   LoginManager$7(LoginManager manager, ab viewBase) {
      this.loginManager = manager;
      this.viewBase = viewBase;
   }

   final LoginManager loginManager;
   final ab viewBase;

   public void run() {
      if(this.viewBase instanceof al) {
         ((al)this.viewBase).name.h.requestFocus();
      } else if(this.viewBase instanceof bn) {
         ((bn)this.viewBase).a.h.requestFocus();
      }

      // aj is cleared for any view type, including one that gets no focus.
      loginManager.aj = false;
   }
}
