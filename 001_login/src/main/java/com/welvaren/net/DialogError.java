/*
 * Checked exception with only a message; WelvarenDialogListener.onError receives it.
 */
package com.welvaren.net;

public class DialogError extends Exception {
   public DialogError(String message) {
      super(message);
   }
}
