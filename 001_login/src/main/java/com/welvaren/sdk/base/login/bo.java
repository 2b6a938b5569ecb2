/*
 * Called by bc's confirm button with the typed text, which may be empty.
 */
package com.welvaren.sdk.base.login;

/** Receives the captcha that the user typed. */
interface bo {
   void onSubmit(String captcha);
}
