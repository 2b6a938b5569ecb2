/*
 * Only wraps a cause; login.p wraps each WelvarenException in it for onFailure.
 */
package com.welvaren.xutils.c;

/**
 * A request that failed, wrapping its cause.
 */
public class b extends Exception {
   public b(Throwable cause) {
      super(cause);
   }
}
