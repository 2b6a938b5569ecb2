package com.welvaren.xutils.d;

/**
 * The answer of a request; a is its body.
 */
public class i {
   public final Object a;

   public i(Object body) {
      this.a = body;
   }

   public String toString() {
      return String.valueOf(this.a);
   }
}
