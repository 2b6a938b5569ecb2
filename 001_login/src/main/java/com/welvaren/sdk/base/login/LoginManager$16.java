/*
 * Submits a pending request again with the captcha the user typed. The tag from O.d() chooses the
 * progress message that goes to a(), and a copy of that tag carrying the captcha goes to
 * LoginManager.submit.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.a_2;

class LoginManager$16 implements bo {
   LoginManager$16(LoginManager manager) {
      this.loginManager = manager;
   }

   final LoginManager loginManager;

   public void onSubmit(String captcha) {
      String msg = "";
      LoginManager$LoginTag tag = this.loginManager.O.d();
      // Actions 4 to 6 take the first message and 1 to 3 the second. Action 8 and action 7 each
      // take their own, and any other action leaves msg empty.
      if(tag.action != 4 && tag.action != 6 && tag.action != 5) {
         if(tag.action != 1 && tag.action != 2 && tag.action != 3) {
            if(tag.action == 8) {
               msg = a_2.b("註冊并绑定中...");
            } else if(tag.action == 7) {
               msg = a_2.b("登入并绑定中...");
            }
         } else {
            msg = a_2.b("登入中...");
         }
      } else {
         msg = a_2.b("註冊中...");
      }

       this.loginManager.a(msg);
       LoginManager$LoginTag withCaptcha = new LoginManager$LoginTag(loginManager,tag);
      withCaptcha.captcha = captcha;
      LoginManager.submit(loginManager, withCaptcha);
   }
}
