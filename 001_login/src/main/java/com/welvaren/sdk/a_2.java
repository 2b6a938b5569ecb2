/*
 * Returns the given text unchanged; the login screens pass their labels through b.
 */
package com.welvaren.sdk;

public class a_2 {
   /** The text to show for text: texts are written in the language shown. */
   public static String b(String text) {
      return text;
   }
}
