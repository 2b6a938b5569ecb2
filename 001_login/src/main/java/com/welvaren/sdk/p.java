/*
 * Blocking HTTP helper. a form-encodes params, puts them in the query for GET or sends them as the
 * body for other methods, and returns the body as UTF-8; d checks connectivity. a must run off the
 * main thread, as login.p does, because Android refuses network access there.
 */
package com.welvaren.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenParameters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class p {
   /**
    * One HTTP request: GET puts params in the query, POST sends them as a form. Returns the body;
    * a status of 400 or more, or an IOException, throws with the status (0 without one).
    */
   public static String a(Context context, String url, String method, WelvarenParameters params, WelvarenParameters headers) throws WelvarenException {
      HttpURLConnection conn = null;
      // Stays 0 until a response code is read, so any failure before that throws with status 0.
      int status = 0;
      try {
         StringBuilder query = new StringBuilder();
         if(params != null) {
            for(Map.Entry<String, String> e : params.entrySet()) {
               // Example: {name="a b", pw="x&y"} gives name=a+b&pw=x%26y; a null value is sent as
               // the text null through String.valueOf.
               query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                     .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
         }
         boolean get = "GET".equals(method);
         // A GET with no params keeps url without a "?".
         conn = (HttpURLConnection) new URL(get && query.length() > 0 ? url + "?" + query : url).openConnection();
         conn.setRequestMethod(method);
         if(headers != null) {
            for(Map.Entry<String, String> e : headers.entrySet()) {
               conn.setRequestProperty(e.getKey(), e.getValue());
            }
         }
         // Every method except exactly GET sends a body, even an empty one; an unknown method
         // makes setRequestMethod throw ProtocolException, which arrives as status 0.
         if(!get) {
            conn.setDoOutput(true);
            // Set after the caller's headers, so it replaces any Content-Type given among them.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try(OutputStream out = conn.getOutputStream()) {
               out.write(query.toString().getBytes("UTF-8"));
            }
         }
         status = conn.getResponseCode();
         // Example: 404 throws with status 404, while 2xx and 3xx go on to read the body.
         if(status >= HttpURLConnection.HTTP_BAD_REQUEST) {
            throw new WelvarenException("HTTP " + status, status);
         }
         ByteArrayOutputStream body = new ByteArrayOutputStream();
         try(InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[4096];
            // With a 4096-byte buffer, read blocks until it gets at least one byte or returns -1,
            // so the loop ends only at end of stream.
            for(int n; (n = in.read(buf)) > 0; ) {
               body.write(buf, 0, n);
            }
         }
         return body.toString("UTF-8");
      } catch (IOException e) {
         // The status exception above is not an IOException and passes through unchanged; I/O
         // failures after the status was read keep that status.
         throw new WelvarenException(e.toString(), status);
      } finally {
         // Runs on every path, including the status exception.
         if(conn != null) {
            conn.disconnect();
         }
      }
   }

   /** Whether a network is connected. */
   public static boolean d(Context context) {
      // Needs the ACCESS_NETWORK_STATE permission; no active network counts as not connected.
      NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      return info != null && info.isConnected();
   }
}
