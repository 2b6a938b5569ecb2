/*
 * Four callbacks: a result Bundle on success, a cancel, or one of two exception types.
 */
package com.welvaren.net;

import android.os.Bundle;

/**
 * Receives the result of a login dialog.
 */
public interface WelvarenDialogListener {
   void onComplete(Bundle values);

   void onCancel();

   void onError(DialogError e);

   void onWelvarenException(WelvarenException e);
}
