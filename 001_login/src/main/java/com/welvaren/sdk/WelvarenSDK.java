/*
 * Holds the SDK's version string as a public compile-time constant.
 */
package com.welvaren.sdk;

public class WelvarenSDK {
   public static final String SDK_VERSION = "1.0";
}
