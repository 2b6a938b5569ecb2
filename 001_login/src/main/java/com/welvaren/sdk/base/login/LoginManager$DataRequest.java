/*
 * Turns a raw server reply into code and content. code starts at -1 and content at null, and they
 * keep those values when the reply is empty, not JSON, or has neither code nor error_code. A reply
 * with code takes content, or result when content is absent. One with error_code takes error
 * instead.
 */
package com.welvaren.sdk.base.login;

import org.json.JSONException;
import org.json.JSONObject;

class LoginManager$DataRequest {
   LoginManager$DataRequest(LoginManager manager, String result) {
      this.loginManager = manager;
      this.code = -1;
      this.content = null;
      if(com.welvaren.sdk.base.g.n.a(result)) {
         com.welvaren.sdk.base.g.e.a(LoginManager.z, "get empty data...");
      } else {
         // Every "[]" outside a string becomes "{}". So {"code":0,"content":[]} yields content "{}",
         // which callers can parse as a JSONObject.
         StringBuilder text = new StringBuilder(result);
         boolean quoted = false;
         // The loop stops one character early, so charAt(k + 1) stays in range. A backslash skips
         // the next character, so an escaped quote does not toggle quoted.
         for(int k = 0; k + 1 < text.length(); k++) {
            char c = text.charAt(k);
            if(c == '\\') {
               k++;
            } else if(c == '"') {
               quoted = !quoted;
            } else if(!quoted && c == '[' && text.charAt(k + 1) == ']') {
               // Both strings are two characters long, so the length and later indexes stay the
               // same.
               text.replace(k, k + 2, "{}");
            }
         }
         JSONObject response = null;

         try {
            response = new JSONObject(text.toString());
         } catch (JSONException parseError) {
            parseError.printStackTrace();
         }

         if(response == null) {
            com.welvaren.sdk.base.g.e.a(LoginManager.z, "not json..." + result);
         } else {
            // If a JSONException occurs after code is read, code keeps its value and content stays
            // null.
            try {
               if(response.has("code")) {
                  this.code = response.getInt("code");
                  if(response.has("content")) {
                     this.content = response.getString("content");
                  } else if(response.has("result")) {
                     this.content = response.getString("result");
                  }
               } else if(response.has("error_code")) {
                  this.code = response.getInt("error_code");
                  this.content = response.getString("error");
               }
            } catch (JSONException readError) {
               readError.printStackTrace();
            }
         }
      }

   }

   final LoginManager loginManager;
   int code;
   String content;
}
