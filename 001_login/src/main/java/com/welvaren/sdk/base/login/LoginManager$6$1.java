/*
 * Built with the LoginManager$6 that holds the manager and both pages. It hides the current page,
 * shows the next one and makes it the manager's page H. It sets step and aa to al.T and 9 for the
 * find-password page, otherwise to the manager's u() and 0. It then marks a focus as pending (aj)
 * and posts LoginManager$7 to the main handler to focus the new page.
 */
package com.welvaren.sdk.base.login;

import android.view.View;

/**
 * Ends a page switch: shows the next page and posts its focus.
 */
class LoginManager$6$1 implements Runnable {
   LoginManager$6$1(LoginManager$6 listener) {
      this.listener = listener;
   }

   final LoginManager$6 listener;

   public void run() {
      LoginManager manager = this.listener.loginManager;
      this.listener.viewCur.setVisibility(View.GONE);
      this.listener.viewNext.setVisibility(View.VISIBLE);
      manager.H = (ab) this.listener.viewNext;
      boolean findPassword = manager.H instanceof bn;
      LoginManager.step = findPassword ? al.T : manager.u();
      manager.aa = findPassword ? 9 : 0;
      manager.aj = true;
      manager.G.post(new LoginManager$7(manager, manager.H));
   }
}
