/*
 * Runs the login dialog and its requests on static state that every instance shares: the context
 * C, the dialog B, the signed-in account Z and the step code. login either starts an auto-login
 * with the saved account's name and token, or builds the dialog through c. The name/password page
 * hands each LoginTag to submit, which goes through the captcha dialog first and then posts to
 * user/login or user/register. A success ends in loginSucceed, which saves the account and shows a
 * welcome. Page switches fade out through a and finish in LoginManager$6$1.
 */
package com.welvaren.sdk.base.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.a_2;
import com.welvaren.sdk.base.b.r;
import com.welvaren.sdk.base.g.g;
import com.welvaren.sdk.base.g.n;
import com.welvaren.sdk.i;

import org.json.JSONObject;

/**
 * The login SDK's entry: new LoginManager(activity, listener).login(type) signs the user in,
 * through the login dialog or with the saved account, and tells the listener the result.
 */
public class LoginManager {
   /**
    * Static, and overwritten by each constructor, so the context of the newest manager is the one
    * that every dialog and request uses.
    */
   static Context C;
   /** the login dialog */
   static Dialog B;
   /** the signed-in account */
   static r Z;
   /** step code for tracking: al.M, al.T, 2 for a guest bind, else 1 */
   static int step;
   /** name kept for the web recovery */
   static String recoveryName;
   /** count of unreadable answers */
   static int badAnswers;
   /**
    * The tag that p.log writes request logs under.
    */
   static final String z = "LoginManager";
   /** set by the game for a silent auto-login */
   public static boolean a;
   /** stands for a 401 answer */
   static final String as = "401";

   /**
    * Gets onCancel when z closes the dialog; z checks it for null.
    */
   WelvarenDialogListener X;
   /** login type: 1 at the game's start, 2 to switch account, 3 to bind the signed-in account */
   int v;
   /**
    * Main-looper handler, so page focus and the two-second close of the welcome dialog run on the
    * UI thread, whichever thread built the manager.
    */
   final Handler G = new Handler(Looper.getMainLooper());
   /** the page shown */
   ab H;
   /** the name/password page */
   al I;
   /** the find-password page, which sends the mail */
   bn V;
   /** the captcha dialog */
   bc O;
   /** 9 while the find-password page is shown */
   int aa;
   /** the last back press */
   long ak;
   /** a focus is pending */
   boolean aj;
   /** the auto dialog was left by 切換賬號 */
   boolean ai;
   /** shown when an auto-login fails */
   String w = a_2.b("自動登入失敗，請重新登入");
   /**
    * The auto-login dialog from login; v dismisses it and sets this to null.
    */
   private AlertDialog ae;
   /**
    * Progress dialog; a replaces it and w dismisses it, so at most one is open.
    */
   private ProgressDialog af;

   public LoginManager(Context context, WelvarenDialogListener listener) {
      // C is static, so this also changes the context that managers built earlier will use.
      C = context;
      this.X = listener;
   }

   /** type: 1 at the game's start, 2 to switch account, 3 to bind the signed-in account */
   public void login(int type) {
      this.v = type;
      // Reset on every call; only the switch-account button of the auto dialog sets it again.
      this.ai = false;
      final r account = r.a(C);
      // Auto-login runs only at game start when an account is saved; types 2 and 3, or no saved
      // account, go straight to the login page, with the saved name filled in when there is one.
      if(type == 1 && account != null) {
         // With the silent flag a set, no dialog is shown, and LoginManager$17 learns this through
         // its second argument, !a.
         if(!a) {
            this.ae = new AlertDialog.Builder(C).setMessage(a_2.b("自動登入中...")).setCancelable(false)
                  .setPositiveButton(a_2.b("切換賬號"), (dialog, which) -> {
                     // Opens the login page; the token request started below is not cancelled
                     // here.
                     this.ai = true;
                     showLogin(this, account, false, null);
                  }).show();
         }
         // Sends the saved name and then the saved token in place of a password.
         WelvarenParameters params = new WelvarenParameters();
         params.add("name", account.c);
         params.add("token", account.e);
         // The result goes to LoginManager$17 together with the saved account; i.a must already be
         // set and end in "/".
         new LoginManager$17(this, !a, account).a(i.a + "user/login", params);
      } else {
         showLogin(this, account, false, null);
      }
   }

   /** step code of the login page */
   int u() {
      // Example: bind mode (v = 3) gives 2, while types 1 and 2 give 1.
      return this.v == 3 ? 2 : 1;
   }

   /** shows the login dialog on the name/password page with that name */
   private void c(String name) {
      // Builds the dialog only while B is null; later calls only reset the state below and the
      // name field.
      if(B == null) {
         LoginManager$3 content = new LoginManager$3(this, C);
         this.I = new al(C, this);
         content.addView(this.I);
         B = new Dialog(C);
         B.setContentView(content);
         B.setOnDismissListener(new LoginManager$2(this));
         B.setOnKeyListener(new LoginManager$8(this));
         B.show();
      }
      // Sets page, step code and aa to the name/password page's values, which LoginManager$6$1
      // also uses on a switch back to it.
      this.H = this.I;
      step = this.u();
      this.aa = 0;
      // Replaces any typed name; an empty string clears it.
      this.I.name.h.setText(name);
   }

   /** the login page with the account's name, and msg as a toast when flag is set */
   static void showLogin(LoginManager m, r account, boolean flag, String msg) {
      // A null account gives an empty name field.
      m.c(account == null ? "" : account.c);
      // The toast needs flag set and a non-empty msg; a blank msg such as " " still shows.
      if(flag && !n.a(msg)) {
         g.a(C, msg);
      }
   }

   /** the login page with that name and an empty, focused password */
   void b(String name) {
      // c runs first because it may build I, which the next two lines use.
      this.c(name);
      this.I.password.h.setText("");
      this.I.i();
   }

   /** asks for a captcha first, then sends the login or register request */
   static void submit(LoginManager m, LoginManager$LoginTag tag) {
      // No captcha yet: opens the captcha dialog with this tag and returns without sending;
      // LoginManager$16 receives the text the user types.
      if(n.a(tag.captcha)) {
         m.O = new bc(C, tag, new LoginManager$16(m));
         m.O.show();
         return;
      }
      // Fields are sent in the order name, password, captcha, then bind.
      WelvarenParameters params = new WelvarenParameters();
      params.add("name", tag.name);
      params.add("password", tag.password);
      params.add("captcha", tag.captcha);
      // Precondition for bind mode: Z is set, because Z.d is read here without a check.
      if(m.v == 3) {
         params.add("bind", Z.d);
      }
      // Actions 4 to 6 and 8 register and every other action logs in; for example, action 7 posts
      // to user/login and action 8 to user/register.
      boolean register = tag.action >= 4 && tag.action <= 6 || tag.action == 8;
      new LoginManager$SsjjRequestCallBacks(m, tag).a(i.a + (register ? "user/register" : "user/login"), params);
   }

   /**
    * A login that succeeded, with the account in json (saved, and set as Z) or the result in
    * bundle. Closes the login dialog and welcomes the user. False when json has no uid.
    */
   static boolean loginSucceed(LoginManager m, int action, JSONObject json, Bundle bundle) {
      Bundle result = bundle;
      // With json the account is read from it; without json, bundle must be non-null, because the
      // welcome text reads result.
      if(json != null) {
         String uid = json.optString("uid");
         // optString gives "" for a missing uid, so the method returns false before anything is
         // saved or closed.
         if(n.a(uid)) {
            return false;
         }
         r saved = r.a(C);
         // The password flag is true except for auto-login (action 3), which keeps the flag of the
         // account saved before it; action 3 with no saved account gives false.
         Z = new r(json.optString("name"), uid, json.optString("token"), action != 3 || saved != null && saved.a());
         Z.b(C);
         // A bundle the caller passes wins; only a null bundle is filled from Z.
         if(result == null) {
            result = new Bundle();
            result.putString("uid", Z.d);
            result.putString("name", Z.c);
            result.putString("token", Z.e);
         }
      }
      // B can be null when the login came from an auto-login with no dialog built.
      if(B != null) {
         B.dismiss();
      }
      // LoginManager$20 holds the result; cancelling the welcome, by the user or by the timer
      // below, reaches it through onCancel.
      final w notice = new LoginManager$20(m, result);
      TextView text = new TextView(C);
      // A missing name gives "", so only the greeting is shown.
      text.setText(a_2.b("歡迎，") + result.getString("name", ""));
      final Dialog welcome = new Dialog(C);
      welcome.setContentView(text);
      welcome.setOnCancelListener(dialog -> notice.onCancel());
      welcome.show();
      // Cancelled rather than dismissed, so that the cancel listener above fires after two
      // seconds.
      m.G.postDelayed(welcome::cancel, 2000L);
      return true;
   }

   /**
    * Clears the stored account only when its name equals name; a different saved account is kept.
    */
   static void forgetAccount(LoginManager m, String name) {
      r.a(C, name);
   }

   /** the prompt after a wrong password */
   static void showPasswordPrompt(LoginManager m, String msg) {
      new AlertDialog.Builder(C).setTitle(msg).setPositiveButton(a_2.b("找回密碼"), new LoginManager$21(m))
            .setNegativeButton(a_2.b("返回"), new LoginManager$22(m)).show();
   }

   /** shows the find-password page, keeping or clearing its email */
   static void showFindPassword(LoginManager m, boolean keep) {
      if(m.V == null) {
         m.V = new bn(C, m);
         m.V.setVisibility(View.GONE);
         ((ViewGroup) m.I.getParent()).addView(m.V);
      }
      // keep=false clears the address; the page's own forgot-password button passes true and keeps
      // what was typed.
      if(!keep) {
         m.V.a.h.setText("");
      }
      // No animation runs when this page is already shown.
      if(m.H != m.V) {
         m.a(m.H, m.V);
      }
   }

   static void toast(LoginManager m, String msg) {
      g.a(C, msg);
   }

   /** switches from page cur to page next after cur's out-animation */
   void a(ab cur, ab next) {
      // Only fades cur out over 200 ms; LoginManager$6 listens to the animation, and
      // LoginManager$6$1 later swaps the visibility and H.
      Animation out = new AlphaAnimation(1f, 0f);
      out.setDuration(200L);
      out.setAnimationListener(new LoginManager$6(this, cur, next));
      cur.startAnimation(out);
   }

   /** the mail was sent */
   void C() {
      new AlertDialog.Builder(C).setMessage(a_2.b("郵件發送成功")).setPositiveButton(a_2.b("換個郵箱"), new LoginManager$23(this))
            .setNegativeButton(a_2.b("返回登入"), new LoginManager$24(this)).show();
   }

   /** shows the progress dialog with msg */
   void a(String msg) {
      // Closes any open progress dialog first, so af always refers to the only one.
      this.w();
      this.af = ProgressDialog.show(C, null, msg);
   }

   /** closes the progress dialog */
   void w() {
      // Does nothing when none is open; setting af to null keeps a second call from dismissing it
      // again.
      if(this.af != null) {
         this.af.dismiss();
         this.af = null;
      }
   }

   /** closes the auto dialog */
   void v() {
      // Does nothing without an auto dialog, and repeated calls stay harmless because ae is set to
      // null.
      if(this.ae != null) {
         this.ae.dismiss();
         this.ae = null;
      }
   }

   /** goes back when the page shown is not the login page in login mode */
   boolean x() {
      // Takes the back press while another page is shown or register mode is on; on the plain
      // login page it returns false and leaves back to the caller.
      if(this.H != this.I || step == al.M) {
         this.z();
         return true;
      }
      return false;
   }

   /** back to the login page, or from it out of the dialog */
   void z() {
      // Back has three levels: the find-password page fades to the login page, register mode
      // (al.M) only returns to the login step code, and otherwise the dialog closes and the
      // listener gets onCancel.
      if(this.H instanceof bn) {
         this.a(this.H, this.I);
      } else if(step == al.M) {
         step = this.u();
      } else {
         if(B != null) {
            B.dismiss();
         }
         if(this.X != null) {
            this.X.onCancel();
         }
      }
   }

   /** the login dialog was dismissed */
   void r() {
      // Closes any progress dialog and drops this manager's page references.
      this.w();
      this.H = null;
      this.I = null;
      this.V = null;
   }
}
