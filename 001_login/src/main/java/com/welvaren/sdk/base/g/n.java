/*
 * String emptiness checks: a(" ") is false, while c trims first and also treats the text null as
 * empty, so c(" null ") is true.
 */
package com.welvaren.sdk.base.g;

public class n {
   /** null or empty */
   public static boolean a(String s) {
      return s == null || s.length() == 0;
   }

   /** null, blank or "null" */
   public static boolean c(String s) {
      return s == null || s.trim().length() == 0 || "null".equals(s.trim());
   }
}
