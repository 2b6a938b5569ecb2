/*
 * Checked exception that carries an HTTP status next to its message; sdk.p.a throws it both for
 * error statuses and for I/O failures.
 */
package com.welvaren.net;

public class WelvarenException extends Exception {
   private final int statusCode;

   public WelvarenException(String message) {
      this(message, 0);
   }

   /** statusCode: the HTTP status of the answer, 0 when there was none. */
   public WelvarenException(String message, int statusCode) {
      super(message);
      this.statusCode = statusCode;
   }

   public int getStatusCode() {
      return this.statusCode;
   }
}
