/*
 * Checks LoginManager's dialog flows against the local LoginServer, with each test starting from
 * LoginTestBase's reset state. The flows are page switching and dismissal, register and password
 * login with a captcha, request failure, auto-login with a saved account, recovery by mail, back
 * handling, relayed Facebook results and binding under login type 3. Tests act as a user through
 * click, send and register, then read the listener lines in got, LoginManager's static fields and
 * the newest alert or toast. Indexes into got count the earlier register() calls, each of which
 * adds one line.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.base.b.r;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginManagerTest extends LoginTestBase {
    /**
     * Both key actions are sent because Android's Dialog starts tracking the back key on
     * ACTION_DOWN and acts on it only on ACTION_UP.
     */
    private static void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void loginDialogStretchesAndForgetsPagesOnDismiss() {
        LoginManager m = manager(1);
        Dialog dialog = LoginManager.B;
        assertTrue(dialog.isShowing());
        assertSame(m.I, m.H);
        // The test expects the size to be in place once the window has gained focus; -1 is
        // MATCH_PARENT for both width and height.
        dialog.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        assertEquals(-1, attributes.width);
        assertEquals(-1, attributes.height);
        dialog.dismiss();
        idle();
        // Dismissing must clear both the static dialog and m.I.
        assertNull(LoginManager.B);
        assertNull(m.I);
    }

    @Test
    public void registerWithCaptchaSavesAndCompletes() throws Exception {
        register("hero");
        assertEquals("[complete hero]", got.toString());
        // The saved account is checked in two places, through r.a(activity) and in LoginManager.Z,
        // and both must carry the name.
        assertEquals("hero", r.a(activity).c);
        assertEquals("hero", LoginManager.Z.c);
        assertNull(LoginManager.B);
    }

    @Test
    public void loginWithPasswordAndWrongPassword() throws Exception {
        register("hero");
        LoginManager m = manager(2);
        send(m, "hero", "wrong", "登入");
        // The wrong password adds no line to got; besides showing the prompt, it empties the
        // password field and leaves r.a(activity) null.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您可以：", shadowOf(prompt).getTitle().toString());
        assertEquals("", m.I.password.h.getText().toString());
        assertNull(r.a(activity));
        // The positive button should store the typed name in recoveryName and open the 找回密碼
        // dialog.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("hero", LoginManager.recoveryName);
        assertEquals("找回密碼", shadowOf(latest()).getTitle().toString());

        send(m, "hero", "pw", "登入");
        // The completion is at index 1 because register's line sits at index 0.
        until(() -> got.size() == 2);
        assertEquals("complete hero", got.get(1));
    }

    @Test
    public void requestFailureIsToldToListener() throws Exception {
        LoginManager m = manager(1);
        // Stopping the server first makes the request itself fail, so the test expects the toast
        // and a single "exception" line with no completion.
        server.stop();
        send(m, "hero", "pw", "登入");
        assertTrue(toast().startsWith("request fail: "));
        assertEquals("[exception]", got.toString());
    }

    @Test
    public void autoLoginWithSavedAccount() throws Exception {
        register("hero");
        manager(1);
        // With a saved account, manager(1) is expected to show an alert that closes by itself once
        // the login completes.
        AlertDialog auto = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(auto.isShowing());
        until(() -> got.size() == 2);
        assertFalse(auto.isShowing());
        assertEquals("complete hero", got.get(1));

        // Setting LoginManager.a suppresses that alert, yet the login still completes and got
        // reaches 3.
        LoginManager.a = true;
        ShadowAlertDialog.reset();
        manager(1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        until(() -> got.size() == 3);
    }

    @Test
    public void switchAccountFromAutoDialog() throws Exception {
        register("hero");
        LoginManager m = manager(1);
        // The positive button on the auto-login alert switches accounts: m.ai turns true and the
        // name is prefilled instead of a login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(m.ai);
        assertEquals("hero", m.I.name.h.getText().toString());
        // A real 300 ms sleep gives any stray request time to answer; got must still hold only the
        // register line.
        Thread.sleep(300);
        idle();
        assertEquals(1, got.size());
        assertTrue(LoginManager.B.isShowing());
    }

    @Test
    public void findPasswordByEmail() throws Exception {
        LoginManager m = manager(1);
        click(LoginManager.B, "忘記密碼");
        // After 忘記密碼, m.V is current, m.I is hidden, step is al.T and aa is 9.
        assertSame(m.V, m.H);
        assertEquals(View.GONE, m.I.getVisibility());
        assertEquals(al.T, LoginManager.step);
        assertEquals(9, m.aa);
        m.V.a.h.setText("hero@example.com");
        click(m.V, "發送");
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("郵件發送成功", shadowOf(sent).getMessage().toString());
        sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the success alert empties the mail field.
        assertEquals("", m.V.a.h.getText().toString());
        // m.C() brings up an alert whose negative button returns to m.I, with focus in the name
        // field.
        m.C();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertSame(m.I, m.H);
        assertEquals(View.VISIBLE, m.I.getVisibility());
        assertTrue(m.I.name.h.isFocused());
    }

    @Test
    public void backKeyGoesBackThenCancelsOnSecondPress() {
        // Presetting Z shows that backing out of pages keeps it and that only the final cancel
        // clears it.
        LoginManager.Z = new r("hero", "1", "t", true);
        LoginManager m = manager(1);
        click(LoginManager.B, "忘記密碼");
        back(LoginManager.B);
        idle();
        assertSame(m.I, m.H);
        // The second press gives no callback and keeps Z; only the third press cancels, which
        // clears Z and B.
        back(LoginManager.B);
        assertTrue(got.isEmpty());
        assertNotNull(LoginManager.Z);
        back(LoginManager.B);
        assertEquals("[cancel]", got.toString());
        assertNull(LoginManager.Z);
        assertNull(LoginManager.B);
    }

    @Test
    public void backButtonLeavesRegisterModeThenCancels() {
        LoginManager m = manager(1);
        // al.M is set directly; the first 返回 drops step back to 1 without a callback, and the
        // second cancels.
        LoginManager.step = al.M;
        click(LoginManager.B, "返回");
        assertEquals(1, LoginManager.step);
        assertTrue(got.isEmpty());
        click(LoginManager.B, "返回");
        assertEquals("[cancel]", got.toString());
        assertNull(LoginManager.B);
    }

    @Test
    public void facebookResultsReachListener() throws Exception {
        LoginManager m = manager(1);
        // The wrapper is built around m directly, with no Facebook UI involved; its four callbacks
        // must reach the test listener in the same order.
        LoginManager$LoginWelvarenDialogListenerImpl facebook = new LoginManager$LoginWelvarenDialogListenerImpl(m);
        facebook.onCancel();
        facebook.onError(new DialogError("closed"));
        facebook.onWelvarenException(new WelvarenException("down"));
        Bundle values = new Bundle();
        values.putString("name", "fb");
        facebook.onComplete(values);
        until(() -> got.size() == 4);
        assertEquals("[cancel, error closed, exception, complete fb]", got.toString());
    }

    @Test
    public void switchAndBindCancelOnOneBackPressAndKeepZ() throws Exception {
        register("hero");
        r z = LoginManager.Z;
        LoginManager m = manager(3);
        m.I.name.h.setText("newname");
        click(LoginManager.B, "註冊");
        // Under type 3, the 註冊 and 登入 buttons open m.O with actions 8 and 7; each dialog is
        // dismissed so the next tap reaches LoginManager.B.
        assertEquals(8, m.O.d().action);
        m.O.dismiss();
        click(LoginManager.B, "登入");
        assertEquals(7, m.O.d().action);
        m.O.dismiss();
        back(LoginManager.B);
        // The cancel is at index 1 because register's line comes first; a single back press
        // cancels, and Z stays the very same object.
        assertEquals("cancel", got.get(1));
        assertSame(z, LoginManager.Z);
    }

    @Test
    public void bindByRegisterKeepsUidAndLoginBindToAnotherIsRefused() throws Exception {
        register("other");
        register("hero");
        String uid = LoginManager.Z.d;
        LoginManager m = manager(3);
        // "other" already has an account, so binding to it is refused with a toast and the saved
        // uid stays unchanged.
        send(m, "other", "pw", "登入");
        assertEquals("您的社交賬號已經登錄過遊戲，不能用於綁定遊客賬號", toast());
        assertEquals(uid, LoginManager.Z.d);
        send(m, "newname", "pw2", "註冊");
        until(() -> got.size() == 3);
        // The completion is at index 2, after the two register lines, and the uid is still the one
        // registered for "hero".
        assertEquals("complete newname", got.get(2));
        assertEquals(uid, LoginManager.Z.d);
    }
}
