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
    * Each time the window regains focus, the dialog in B is stretched again to fill the screen.
    */
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if(hasFocus && LoginManager.B != null) {
         WindowManager.LayoutParams attributes = LoginManager.B.getWindow().getAttributes();
         attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
         attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
         LoginManager.B.getWindow().setAttributes(attributes);
      }

   }
}
