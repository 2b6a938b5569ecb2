package com.welvaren.sdk;

/**
 * Base URLs, set by the caller; both end in "/".
 */
public class i {
   /** the account API */
   public static String a;
   /** the account web pages */
   public static String b;
}
