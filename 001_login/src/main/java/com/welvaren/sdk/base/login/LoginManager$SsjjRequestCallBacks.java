/*
 * Handles the reply to a submitted request. The LoginManager$LoginTag given at construction is
 * kept as the user tag and later supplies the action and name. A failure calls w(), shows a toast
 * only when p.d(C) is true, and passes the message to X as a WelvarenException. A success reply is
 * decoded by DataRequest and handled by its code. Once cancelled, the request only logs.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.c_2;

import org.json.JSONException;
import org.json.JSONObject;

class LoginManager$SsjjRequestCallBacks extends p {
   LoginManager$SsjjRequestCallBacks(LoginManager manager, LoginManager$LoginTag tag) {
      this.loginManager = manager;
      this.setUserTag(tag);
   }

   final LoginManager loginManager;

   public void onFailure(com.welvaren.xutils.c.b error, String msg) {
      this.log("", error, msg);
      if(!this.hasCancel()) {
         this.loginManager.w();
         if(com.welvaren.sdk.p.d(LoginManager.C)) {
            LoginManager.toast(this.loginManager, "request fail: " + msg);
         }

          if (this.loginManager.X != null) {
              this.loginManager.X.onWelvarenException(new WelvarenException(msg));
          }
      }
   }

   public void onSuccess(com.welvaren.xutils.d.i responseInfo) {
      this.log("", responseInfo);
      if(!this.hasCancel()) {
         // The cast works because the constructor stored a LoginManager$LoginTag with setUserTag.
         LoginManager$LoginTag tag = (LoginManager$LoginTag)this.getUserTag();
         String response = responseInfo.a;
         System.out.println("request success: \n" + this.getRequestUrl() + "\n" + response);
         if(com.welvaren.sdk.base.g.n.c(response)) {
             com.welvaren.sdk.base.g.g.a(LoginManager.C, com.welvaren.sdk.a_2.b("獲取數據錯誤，請檢查網絡！\n"));
             // An unusable body calls w() and skips the code switch.
             this.loginManager.w();
         } else {
             LoginManager$DataRequest request = new LoginManager$DataRequest(this.loginManager, response);
             int code = request.code;
             String content = request.content;
             switch (code) {
                 // Code 0 passes the tag's own action to loginSucceed, not a fixed one. Content
                 // that cannot be parsed only prints the stack trace.
                 case 0:
                     try {
                         JSONObject json = new JSONObject(content == null ? "" : content);
                         LoginManager.loginSucceed(this.loginManager, tag.action, json, null);
                     } catch (JSONException ex) {
                         ex.printStackTrace();
                     }
                     break;
                 // Code 1001 clears I's password field, records the password-check failure and
                 // shows a prompt through showPasswordPrompt.
                 case 1001:
                     LoginManager.forgetAccount(this.loginManager, tag.name);
                     if (this.loginManager.I != null) {
                         this.loginManager.I.password.h.setText("");
                         this.loginManager.I.i();
                     }

                     c_2.a(LoginManager.C, "login_03", "login_check_psw_failed", "");
                     LoginManager.showPasswordPrompt(this.loginManager, com.welvaren.sdk.a_2.b("您可以："));
                     break;
                 case 1100:
                     // 1100 shows its message through g.b instead of toast, and nothing else
                     // follows.
                     com.welvaren.sdk.base.g.g.b(LoginManager.C, com.welvaren.sdk.a_2.b("您的社交賬號已經登錄過遊戲，不能用於綁定遊客賬號"));
                     break;
                 // -1 is also DataRequest's default, so unreadable responses and those without a
                 // code field increment badAnswers too.
                 case -1:
                     // badAnswers is static, so it keeps counting across requests. For example,
                     // two replies without a code make it 2, and the new value goes to
                     // chRegion.a_2.a.
                     ++LoginManager.badAnswers;
                     com.welvaren.sdk.base.login.chRegion.a_2.a(LoginManager.C, LoginManager.badAnswers);
                     // falls through to show the error message
                 default:
                     // A null or empty content falls back to the generic message from a_2.b.
                     LoginManager.toast(this.loginManager, com.welvaren.sdk.base.g.n.a(content) ? com.welvaren.sdk.a_2.b("操作失败！") : content);
                     break;
             }

            // This second w() runs after every code, including 0.
            this.loginManager.w();
         }
      }

   }
}
