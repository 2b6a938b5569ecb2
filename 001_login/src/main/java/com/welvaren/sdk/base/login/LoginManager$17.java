/*
 * Handles the reply to the automatic login of a saved user. Each outcome ends either in
 * loginSucceed with action 3 or back in showLogin. With needShowAutoDialog set, work happens only
 * while loginManager.ai is false, and v() runs first. Without it, w() runs first and showLogin
 * always gets true. Once hasCancel() is true, nothing past the logging runs.
 */
package com.welvaren.sdk.base.login;

import org.json.JSONException;
import org.json.JSONObject;

class LoginManager$17 extends p {
   LoginManager$17(LoginManager loginManager, boolean needShowAutoDialog, com.welvaren.sdk.base.b.r user) {
      this.loginManager = loginManager;
      this.needShowAutoDialog = needShowAutoDialog;
      this.user = user;
   }

   final LoginManager loginManager;
   final boolean needShowAutoDialog;
   final com.welvaren.sdk.base.b.r user;

   /**
    * With the auto dialog, a failure is handled only while ai is false. Without it, showLogin
    * always gets true.
    */
   public void onFailure(com.welvaren.xutils.c.b error, String msg) {
      super.onFailure(error, msg);
      com.welvaren.sdk.a.a_2.b("登陆失败,error:" + error.toString() + ",msg:" + msg);
      log("auto", error, msg);
      if(!this.hasCancel()) {
         if(this.needShowAutoDialog) {
             if (!this.loginManager.ai) {
                this.loginManager.v();
                 // The message given to showLogin is the field loginManager.w, which is also used
                 // when the success body cannot be used.
                 LoginManager.showLogin(this.loginManager, this.user, this.needShowAutoDialog, this.loginManager.w);
             }
         } else {
             this.loginManager.w();
             LoginManager.showLogin(this.loginManager, this.user, true, this.loginManager.w);
         }
      }
   }

   public void onSuccess(com.welvaren.xutils.d.i responseInfo) {
      super.onSuccess(responseInfo);
      this.log("auto", responseInfo);
      com.welvaren.sdk.a.a_2.a("auto long success:" + responseInfo);
      if(!this.hasCancel()) {
         String response = responseInfo.a;
         // When n.c(response) is true, a toast is shown and the login screen reopens without
         // parsing the body.
         if(com.welvaren.sdk.base.g.n.c(response)) {
             com.welvaren.sdk.base.g.g.a(LoginManager.C, com.welvaren.sdk.a_2.b("獲取數據錯誤，請檢查網絡！\n"));
             if (needShowAutoDialog) {
                 if (!this.loginManager.ai) {
                     this.loginManager.v();
                     LoginManager.showLogin(this.loginManager, this.user, this.needShowAutoDialog, this.loginManager.w);
                 }
             } else {
                 this.loginManager.w();
                 LoginManager.showLogin(this.loginManager, this.user, true, this.loginManager.w);
             }
         } else {
             // code stays -1 when the body is not JSON or has neither code nor error_code. That
             // lands in the default branch below, so showLogin gets a null content.
             LoginManager$DataRequest request = new LoginManager$DataRequest(this.loginManager, response);
             int code = request.code;
             String content = request.content;
             com.welvaren.sdk.a.a_2.b("login requestData,code:" + code + ",content:" + content);
             if (needShowAutoDialog) {
                 if (!this.loginManager.ai) {
                     this.loginManager.v();
                     // Example: a reply of {"code":1001,"content":"msg"} goes to case 1001, and
                     // {"code":5} goes to default with a null content.
                     switch (code) {
                         case 0:
                             try {
                                 JSONObject json = new JSONObject(content == null ? "" : content);
                                // loginSucceed is tried with action 3, and a false result, missing
                                // content or content that is not a JSON object falls back to showLogin.
                                if (!LoginManager.loginSucceed(this.loginManager, 3, json, null)) {
                                    LoginManager.showLogin(this.loginManager, this.user, this.needShowAutoDialog, this.loginManager.w);
                                }
                             } catch (JSONException e) {
                                 e.printStackTrace();
                                 LoginManager.showLogin(this.loginManager, this.user, this.needShowAutoDialog, this.loginManager.w);
                             }
                             break;
                         // Code 1001, with LoginManager.a false and user.a() true, passes user.c
                         // to b() instead of reopening the login screen. Otherwise the server
                         // content is shown as the message.
                         case 1001:
                             if (!LoginManager.a && this.user.a()) {
                                  this.loginManager.b(user.c);
                             } else {
                                  LoginManager.showLogin(this.loginManager, this.user, this.needShowAutoDialog, content);
                             }
                             break;
                         default:
                             LoginManager.showLogin(this.loginManager, this.user, this.needShowAutoDialog, content);
                             break;
                     }
                 }
             } else {
                 this.loginManager.w();
                 // Without the auto dialog, showLogin always gets true whatever the code.
                 switch (code) {
                     case 0:
                         try {
                             JSONObject json = new JSONObject(content == null ? "" : content);
                              if (!LoginManager.loginSucceed(this.loginManager, 3, json, null)) {
                                 LoginManager.showLogin(this.loginManager, this.user, true, this.loginManager.w);
                             }
                         } catch (JSONException e) {
                             e.printStackTrace();
                             LoginManager.showLogin(this.loginManager, this.user, true, this.loginManager.w);
                         }
                         break;
                     // Here 1001 and every other non-zero code take the same path: showLogin with
                     // the server content.
                     case 1001:
                         LoginManager.showLogin(loginManager, this.user, true, content);
                         break;
                     default:
                         LoginManager.showLogin(loginManager, this.user, true, content);
                         break;
                 }
             }
         }
      }

   }

}
