/*
 * Fetches media/config/version.plist under base URL i.a on a background thread.
 */
package com.welvaren.sdk.base.login;

import android.os.AsyncTask;

import com.welvaren.net.WelvarenException;

import java.net.HttpURLConnection;

class LoginManager$getEmailInfoTask extends AsyncTask<String, Void, String> {
   private LoginManager$getEmailInfoTask(LoginManager manager) {
      this.loginManager = manager;
   }

   final LoginManager loginManager;

   protected String doInBackground(String... params) {
      String ret = null;
      String url = com.welvaren.sdk.i.a + "media/config/version.plist";

      try {
         ret = com.welvaren.sdk.p.a(LoginManager.C, url, "GET", null, null);
      } catch (WelvarenException e) {
         // A 401 turns into the marker LoginManager.as. Any other exception leaves the result
         // null.
         if(e.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            ret = LoginManager.as;
         }
      }

      return ret;
   }

   protected void onPostExecute(String result) {
   }
}
