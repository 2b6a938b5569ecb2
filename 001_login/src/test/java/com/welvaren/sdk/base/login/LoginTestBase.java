/*
 * Shared Robolectric setup for the login tests. Each test gets a new LoginServer, a fresh
 * Activity, reset LoginManager statics and a listener that records every callback as a line of
 * text in got. Helpers act as a user would: they tap buttons found by their text, type into the
 * captcha dialog and pump the main looper after each tap. tearDown stops the server and joins the
 * request threads the test started, so late answers cannot land in the following test.
 */
package com.welvaren.sdk.base.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public abstract class LoginTestBase {
    LoginServer server;
    Activity activity;
    /**
     * Threads alive at setUp; tearDown joins only the threads that were added after this snapshot.
     */
    private Set<Thread> threads;
    /** What the listener got, one line each. */
    final List<String> got = new ArrayList<>();
    final WelvarenDialogListener listener = new WelvarenDialogListener() {
        public void onComplete(Bundle values) {
            // Only the "name" value is recorded, so a completion reads "complete hero".
            got.add("complete " + values.getString("name"));
        }

        public void onCancel() {
            got.add("cancel");
        }

        public void onError(DialogError e) {
            got.add("error " + e.getMessage());
        }

        public void onWelvarenException(WelvarenException e) {
            // The message is dropped, so tests only see that an exception arrived.
            got.add("exception");
        }
    };

    @Before
    public void setUp() throws Exception {
        threads = Thread.getAllStackTraces().keySet();
        server = new LoginServer(0);
        i.a = server.url();
        i.b = server.url();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without this reset, the statics would carry the previous test's dialog, saved account,
        // the a flag and the badAnswers count.
        LoginManager.B = null;
        LoginManager.Z = null;
        LoginManager.a = false;
        LoginManager.badAnswers = 0;
    }

    @After
    public void tearDown() throws InterruptedException {
        server.stop();
        // Requests still running answer in this test, not in the next one.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Unnamed threads get "Thread-N" names by default, so this picks up the plain threads
            // started during the test; each one gets up to 5 s to finish.
            if (!threads.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(5000);
            }
        }
        // Runs whatever the finished threads posted to the main looper before the next test
        // begins.
        idle();
    }

    LoginManager manager(int type) {
        LoginManager m = new LoginManager(activity, listener);
        // login(type) runs here, so callers can use LoginManager.B and m.I straight after.
        m.login(type);
        return m;
    }

    /** Types name and password on the login page, clicks button and submits a captcha. */
    void send(LoginManager m, String name, String password, String button) throws Exception {
        m.I.name.h.setText(name);
        m.I.password.h.setText(password);
        // The tap must open the captcha dialog m.O, whose first EditText takes the answer.
        click(LoginManager.B, button);
        ((EditText) find(m.O.getWindow().getDecorView(), null)).setText("4ab9");
        click(m.O, "確定");
        // Read right after 確定, so the newest dialog must be the progress dialog; the wait ends
        // when it closes, not when the listener is called.
        Dialog progress = latest();
        until(() -> !progress.isShowing());
    }

    /** Registers name with password "pw", as a user would, and waits for the welcome to end. */
    void register(String name) throws Exception {
        // Waiting for got to grow past its earlier size also works when lines are already there:
        // with 1 line, it waits for 2.
        int before = got.size();
        send(manager(2), name, "pw", "註冊");
        until(() -> got.size() > before);
    }

    static void click(Object where, String text) {
        View root = where instanceof Dialog ? ((Dialog) where).getWindow().getDecorView() : (View) where;
        find(root, text).performClick();
        idle();
    }

    /** The button with that text, or the first EditText for null. */
    private static View find(View view, String text) {
        if (text == null ? view instanceof EditText : view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        // Same depth-first, first-match search as in LoginExample, with the ViewGroup check folded
        // into the loop condition.
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            View found = find(((ViewGroup) view).getChildAt(k), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void idle() {
        // Runs the main-looper tasks that fall due within 300 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // Runs 250 rounds of 20 ms real sleep and 300 ms looper time, which is about 5 s real and
        // 75 s simulated; a timeout is silent, so the next assertion fails instead.
        for (int k = 0; k < 250 && !done.getAsBoolean(); k++) {
            Thread.sleep(20);
            idle();
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }
}
