/*
 * Carries one request's action, name, password and captcha from a page to LoginManager.submit;
 * while the captcha is null or empty, submit opens the captcha dialog instead of sending.
 */
package com.welvaren.sdk.base.login;

/**
 * What a login or register request sends. action: 1 log in, 4 register, 7 / 8 the same while
 * binding, 3 auto-login, 11 a Facebook result.
 */
class LoginManager$LoginTag {
   LoginManager$LoginTag(LoginManager manager, int action, String name, String password) {
      this.loginManager = manager;
      this.action = action;
      this.name = name;
      this.password = password;
   }

   /**
    * Copy constructor that also copies the captcha, which the four-argument form leaves null.
    */
   LoginManager$LoginTag(LoginManager manager, LoginManager$LoginTag tag) {
      this(manager, tag.action, tag.name, tag.password);
      this.captcha = tag.captcha;
   }

   final LoginManager loginManager;
   int action;
   String name;
   String password;
   String captcha;
}
