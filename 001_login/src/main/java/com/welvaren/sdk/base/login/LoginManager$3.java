package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

class LoginManager$3 extends FrameLayout {
   LoginManager$3(LoginManager manager, Context context) {
      super(context);
      this.loginManager = manager;
   }

   final LoginManager loginManager;

   /**
    * Each time the window regains focus, the dialog in B is stretched again. -1 is MATCH_PARENT
    * for both width and height.
    */
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if(hasFocus && LoginManager.B != null) {
         WindowManager.LayoutParams attributes = LoginManager.B.getWindow().getAttributes();
         attributes.width = -1;
         attributes.height = -1;
         LoginManager.B.getWindow().setAttributes(attributes);
      }

   }
}
