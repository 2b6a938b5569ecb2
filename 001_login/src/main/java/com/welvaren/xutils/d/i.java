/*
 * toString returns the body itself, null included.
 */
package com.welvaren.xutils.d;

/**
 * The answer of a request; a is its body.
 */
public class i {
   public final String a;

   public i(String body) {
      this.a = body;
   }

   public String toString() {
      return this.a;
   }
}
