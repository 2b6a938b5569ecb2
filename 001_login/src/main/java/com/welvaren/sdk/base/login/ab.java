/*
 * Vertical LinearLayout that the login pages extend; a appends its button after the views added so
 * far, so pages add their fields first to keep the buttons below them.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Base of the login dialog's pages.
 */
class ab extends LinearLayout {
   ab(Context context) {
      super(context);
      setOrientation(VERTICAL);
   }

   /** adds a button */
   Button a(String text, View.OnClickListener listener) {
      Button button = new Button(getContext());
      button.setText(text);
      button.setOnClickListener(listener);
      addView(button);
      return button;
   }
}
