/*
 * Horizontal row of a label and the EditText h; the field gets zero width and weight 1, so it
 * fills whatever space the label leaves.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a page: a label and its field h.
 */
class aq extends LinearLayout {
   aq(Context context, String label, int inputType) {
      super(context);
      TextView text = new TextView(context);
      text.setText(label);
      addView(text);
      this.h = new EditText(context);
      this.h.setInputType(inputType);
      addView(this.h, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
   }

   final EditText h;
}
