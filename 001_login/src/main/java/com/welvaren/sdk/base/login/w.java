/*
 * Called when loginSucceed's welcome dialog is cancelled.
 */
package com.welvaren.sdk.base.login;

/** Told when the welcome notice is cancelled. */
interface w {
   void onCancel();
}
