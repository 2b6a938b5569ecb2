/*
 * Drives LoginManager through four scripted steps in Robolectric and prints each user action,
 * listener callback and visible dialog or toast. The steps are: register "hero", log in again with
 * the saved account, enter a wrong password, then ask for a password mail. All steps share one
 * listener, whose completions are counted in results, and the waits poll that count or the newest
 * alert. Helpers find buttons by their text and fields by their position, then run the main looper
 * after each tap so that posted work lands before the next step.
 */
package com.welvaren.sdk.base.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.i;
import com.welvaren.server.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Plays the game that uses the login SDK, and its user, against the login server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {
    /**
     * Only onComplete raises this; the waits after the register step and the auto-login step
     * expect 1 and then 2.
     */
    private int results;

    @Test
    public void run() throws Exception {
        LoginServer server = new LoginServer(0);
        // Both i.a and i.b get the local server's URL before any LoginManager is built.
        i.a = server.url();
        i.b = server.url();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WelvarenDialogListener listener = new WelvarenDialogListener() {
            public void onComplete(Bundle values) {
                System.out.println("listener.onComplete " + values.getString("name") + " uid " + values.getString("uid"));
                results++;
            }

            public void onCancel() {
                System.out.println("listener.onCancel");
            }

            public void onError(DialogError e) {
                System.out.println("listener.onError " + e.getMessage());
            }

            public void onWelvarenException(WelvarenException e) {
                System.out.println("listener.onWelvarenException " + e.getMessage());
            }
        };

        System.out.println("-- login(1), no saved account: register");
        // fill, click and captcha all search the dialog in LoginManager.B, so this call must come
        // first.
        new LoginManager(activity, listener).login(1);
        fill("hero", "secret");
        click(LoginManager.B, "註冊");
        captcha("4ab9");
        until(() -> results == 1);

        System.out.println("-- login(1) again: auto-login with the saved account");
        new LoginManager(activity, listener).login(1);
        screen();
        until(() -> results == 2);

        System.out.println("-- login(2): a wrong password");
        LoginManager manager = new LoginManager(activity, listener);
        manager.login(2);
        fill("hero", "wrong");
        click(LoginManager.B, "登入");
        captcha("4ab9");
        // captcha() clears the alert record before confirming, so only an alert shown after the
        // wrong-password submit can end this wait.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        screen();
        // Closes the wrong-password prompt through its negative button, so the next tap is made on
        // LoginManager.B.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        System.out.println("-- forgot password: a mail");
        click(LoginManager.B, "忘記密碼");
        idle();
        manager.V.a.h.setText("hero@example.com");
        click(manager.V, "發送");
        // Waits for an alert that is actually showing, not one that is only recorded.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        screen();
        // Stopped last, so every request above has had a server to answer it.
        server.stop();
    }

    /**
     * Assumes that the page holding the 登入 button has the name row and then the password row as
     * its first two children, each with its EditText second; a changed layout breaks the casts.
     */
    private static void fill(String name, String password) {
        ViewGroup page = (ViewGroup) find(LoginManager.B.getWindow().getDecorView(), "登入").getParent();
        ((EditText) ((ViewGroup) page.getChildAt(0)).getChildAt(1)).setText(name);
        ((EditText) ((ViewGroup) page.getChildAt(1)).getChildAt(1)).setText(password);
        System.out.println("user types " + name + " / " + password);
    }

    private static void captcha(String text) {
        // Read before typing, so the newest dialog must be the captcha dialog that the preceding
        // click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), null)).setText(text);
        // Clearing the alert record here lets callers wait for the next alert as a fresh one.
        ShadowAlertDialog.reset();
        click(dialog, "確定");
    }

    private static void click(Object where, String text) {
        // A Dialog is searched from its window's decor view; anything else must already be a View.
        View root = where instanceof Dialog ? ((Dialog) where).getWindow().getDecorView() : (View) where;
        System.out.println("user clicks " + text);
        find(root, text).performClick();
        idle();
    }

    /** The button with that text, or the first EditText for null. */
    private static View find(View view, String text) {
        // Searches depth-first in child order, so the first match wins; null text matches the
        // first EditText, and any other text matches only a Button whose text equals it exactly.
        if (text == null ? view instanceof EditText : view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = find(((ViewGroup) view).getChildAt(k), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void screen() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null) {
            System.out.println("screen: dialog " + shadowOf(alert).getTitle() + shadowOf(alert).getMessage());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("screen: toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within 300 ms of simulated time, so short
        // delayed posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of 20 ms real sleep plus 300 ms looper time, which is about 4 s
        // real and 60 s simulated; a timeout returns quietly and only the next step shows the
        // miss.
        for (int k = 0; k < 200 && !done.getAsBoolean(); k++) {
            Thread.sleep(20);
            idle();
        }
    }
}
