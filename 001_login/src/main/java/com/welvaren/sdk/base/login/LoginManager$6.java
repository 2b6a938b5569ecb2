/*
 * Listens to the animation that switches from viewCur to viewNext. Nothing happens at start or
 * repeat. At the end, the follow-up work is posted to G as a LoginManager$6$1.
 */
package com.welvaren.sdk.base.login;

import android.view.View;
import android.view.animation.Animation;

class LoginManager$6 implements Animation.AnimationListener {
   LoginManager$6(LoginManager manager, View viewCur, View viewNext) {
      this.loginManager = manager;
      this.viewCur = viewCur;
      this.viewNext = viewNext;
   }

   final LoginManager loginManager;
   final View viewCur;
   final View viewNext;

   public void onAnimationEnd(Animation animation) {
      // Posting queues the work to run after this callback returns, not inside it.
      this.loginManager.G.post(new LoginManager$6$1(this));
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
