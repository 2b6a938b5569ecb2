/*
 * Background task that asks the server to send a password recovery email to params[0], then
 * reports the outcome by toast. doInBackground makes a GET to get_back_by_mail_result under i.a. A
 * 401 becomes the marker LoginManager.as, and any other failure gives null. On the UI thread,
 * onPostExecute first calls V.a() when V exists, then branches on that string.
 */
package com.welvaren.sdk.base.login;

import android.os.AsyncTask;

import com.welvaren.net.DebugUtil;
import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.c_2;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class LoginManager$SendEmailTask extends AsyncTask<String, Void, String> {
   LoginManager$SendEmailTask(LoginManager manager) {
      this.loginManager = manager;
   }

   final LoginManager loginManager;

   protected String doInBackground(String... params) {
      String ret = null;
      // At least one parameter is needed; execute() with none throws
      // ArrayIndexOutOfBoundsException here.
      String email = params[0];
      WelvarenParameters query = new WelvarenParameters();
      query.add("email", email);
      query.add("is_ajax", "yes");
      query.add("sdkVersion", WelvarenSDK.SDK_VERSION);
      String url = com.welvaren.sdk.i.a + "user/password/get_back_by_mail_result";

      try {
         ret = com.welvaren.sdk.p.a(LoginManager.C, url, "GET", query, null);
      } catch (WelvarenException e) {
         if(e.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            ret = LoginManager.as;
         }
      }

      return ret;
   }

   protected void onPostExecute(String result) {
      DebugUtil.debug("ssjjSdkLog", "get payway result: " + result);
      if(this.loginManager.V != null) {
         this.loginManager.V.a();
      }

      // Null or empty means the request failed in some way other than a 401.
      if(result != null && !"".equals(result)) {
         if(result.equals(LoginManager.as)) {
            com.welvaren.sdk.base.g.g.a(LoginManager.C, com.welvaren.sdk.a_2.b("驗證過期，請重新登錄"));
            return;
         }

         JSONObject object;
         try {
            object = new JSONObject(result);
            String code = object.getString("code");
            if("0".equals(code)) {
               c_2.a(LoginManager.C, "pwd_05", "pwd_send_succeed", "");
               // When aa equals 9, success goes to C() instead of the toast.
               if(this.loginManager.aa == 9) {
                  this.loginManager.C();
               } else {
                  com.welvaren.sdk.base.g.g.a(LoginManager.C, com.welvaren.sdk.a_2.b("郵件發送成功"));
               }
            } else {
               // The server's result text comes before the failure message. If code or result is
               // missing, control ends in the catch with no toast.
               com.welvaren.sdk.base.g.g.a(LoginManager.C, object.getString("result") + com.welvaren.sdk.a_2.b("郵件發送失敗"));
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      } else {
         com.welvaren.sdk.base.g.g.a(LoginManager.C, com.welvaren.sdk.a_2.b("加載數據失敗"));
      }

   }
}
