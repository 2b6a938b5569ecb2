/*
 * Robolectric tests of how the login callbacks read server answers and act on them: answer
 * parsing, result codes and their messages, auto-login outcomes, the find-password mail and the
 * progress message after a captcha. They rely on LoginTestBase helpers such as manager, toast,
 * click, until and a local server.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.welvaren.sdk.base.b.r;
import com.welvaren.xutils.d.i;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The answer shapes and codes that the login requests rest on. */
public class CallbacksTest extends LoginTestBase {
    /**
     * A saved account with the password flag set.
     */
    private final r user = new r("hero", "1", "t", true);

    /**
     * A callback for a plain login, action 1, with a fixed name and password.
     */
    private LoginManager$SsjjRequestCallBacks request(LoginManager m) {
        return new LoginManager$SsjjRequestCallBacks(m, new LoginManager$LoginTag(m, 1, "hero", "pw"));
    }

    @Test
    public void dataRequestReadsEachAnswerShape() {
        // Each pair is an answer body and the expected code and content joined by a space. Both
        // the code/result/content shape and the error_code/error shape are read, an empty content
        // array prints as {}, and any other body gives -1 and null.
        String[][] cases = {
                {"{\"code\":0,\"content\":[]}", "0 {}"},
                {"{\"code\":2,\"result\":\"r\"}", "2 r"},
                {"{\"error_code\":5,\"error\":\"e\"}", "5 e"},
                {"{\"other\":1}", "-1 null"},
                {"not json", "-1 null"},
                {"", "-1 null"}};
        for (String[] c : cases) {
            // Built without a manager, so only parsing is checked.
            LoginManager$DataRequest request = new LoginManager$DataRequest(null, c[0]);
            assertEquals(c[1], request.code + " " + request.content);
        }
    }

    @Test
    public void requestCodesShowTheirMessages() {
        LoginManager m = manager(2);
        // Code 1100 shows its fixed message; code 7 shows a generic message unless content
        // supplies the text.
        request(m).onSuccess(new i("{\"code\":1100}"));
        assertEquals("您的社交賬號已經登錄過遊戲，不能用於綁定遊客賬號", toast());
        request(m).onSuccess(new i("{\"code\":7}"));
        assertEquals("操作失败！", toast());
        request(m).onSuccess(new i("{\"code\":7,\"content\":\"busy\"}"));
        assertEquals("busy", toast());
        // The literal answer null counts as a data error, and its message ends with a newline.
        request(m).onSuccess(new i("null"));
        assertEquals("獲取數據錯誤，請檢查網絡！\n", toast());
        String line = "登入線路異常，請切換網絡後重試";
        // Non-JSON answers raise LoginManager.badAnswers from 0, and the line warning first
        // appears with the third, which matches chRegion.a_2's threshold.
        for (int k = 1; k <= 3; k++) {
            assertFalse(ShadowToast.showedToast(line));
            request(m).onSuccess(new i("<html>"));
        }
        assertEquals(3, LoginManager.badAnswers);
        assertTrue(ShadowToast.showedToast(line));
        // A callback cancelled after its request started still runs onSuccess, but the same 1100
        // answer now yields the generic message.
        LoginManager$SsjjRequestCallBacks cancelled = request(m);
        cancelled.a(com.welvaren.sdk.i.a + "user/login", new com.welvaren.net.WelvarenParameters());
        p.cancelAll();
        cancelled.onSuccess(new i("{\"code\":1100}"));
        assertEquals("操作失败！", toast());
    }

    @Test
    public void autoLoginCodesWithAutoDialog() {
        LoginManager m = new LoginManager(activity, listener);
        // With the auto dialog shown, code 1001 for a password account opens the login page with
        // the password focused and shows no toast.
        new LoginManager$17(m, true, user).onSuccess(new i("{\"code\":1001}"));
        assertTrue(m.I.password.h.isFocused());
        assertNull(toast());
        LoginManager.B.dismiss();
        idle();
        // For an account without the password flag, 1001 toasts the content and fills in that
        // account's name.
        new LoginManager$17(m, true, new r("fb", "2", "t", false)).onSuccess(new i("{\"code\":1001,\"content\":\"expired\"}"));
        assertEquals("expired", toast());
        assertEquals("fb", m.I.name.h.getText().toString());
        // Code 0 with empty content fails the auto-login and toasts m.w.
        new LoginManager$17(m, true, user).onSuccess(new i("{\"code\":0,\"content\":{}}"));
        assertEquals(m.w, toast());
        // With ai set, a failure adds no toast: the count stays at two, and the latest toast is
        // still the earlier m.w.
        m.ai = true;
        new LoginManager$17(m, true, user).onFailure(new com.welvaren.xutils.c.b(new Exception()), "down");
        assertEquals(m.w, toast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void silentAutoLoginFailures() {
        LoginManager m = new LoginManager(activity, listener);
        // Silent mode: 1001 toasts the content but does not focus the password field.
        new LoginManager$17(m, false, user).onSuccess(new i("{\"code\":1001,\"content\":\"expired\"}"));
        assertEquals("expired", toast());
        assertFalse(m.I.password.h.isFocused());
        new LoginManager$17(m, false, user).onFailure(new com.welvaren.xutils.c.b(new Exception()), "down");
        assertEquals(m.w, toast());
        // An empty answer shows the data-error toast and then m.w, which ends up as the latest
        // one.
        new LoginManager$17(m, false, user).onSuccess(new i(""));
        assertTrue(ShadowToast.showedToast("獲取數據錯誤，請檢查網絡！\n"));
        assertEquals(m.w, toast());
    }

    @Test
    public void sendEmailResults() throws Exception {
        LoginManager m = manager(1);
        LoginManager$SendEmailTask task = new LoginManager$SendEmailTask(m);
        // The LoginManager.as marker as the result shows the expired-verification toast.
        task.onPostExecute(LoginManager.as);
        assertEquals("驗證過期，請重新登錄", toast());
        // Code 0 toasts success and opens no follow-up alert dialog.
        task.onPostExecute("{\"code\":0}");
        assertEquals("郵件發送成功", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(LoginManager.B, "忘記密碼");
        // An address without @ makes the send fail, with a format message in front of the failure
        // text.
        m.V.a.h.setText("no-at-sign");
        click(m.V, "發送");
        until(() -> toast().endsWith("郵件發送失敗"));
        assertEquals("郵箱格式錯誤郵件發送失敗", toast());
        // With the server stopped the request cannot connect, and the load-failure toast shows.
        server.stop();
        click(m.V, "發送");
        until(() -> toast().equals("加載數據失敗"));
        assertEquals("加載數據失敗", toast());
    }

    @Test
    public void captchaSubmitShowsMessageByAction() {
        LoginManager m = manager(2);
        // messages[k] goes with actions[k]: 2 shows the login text, 6 the register text, 7 and 8
        // their binding forms, and 9 an empty message.
        String[] messages = {"登入中...", "註冊中...", "登入并绑定中...", "註冊并绑定中...", ""};
        int[] actions = {2, 6, 7, 8, 9};
        // Stopped so that no request succeeds; only the progress message is checked.
        server.stop();
        for (int k = 0; k < actions.length; k++) {
            // Each submit without a captcha opens the captcha dialog; calling onSubmit on a new
            // LoginManager$16 then acts like its confirm button and shows the progress message.
            LoginManager.submit(m, new LoginManager$LoginTag(m, actions[k], "hero", "pw"));
            new LoginManager$16(m).onSubmit("4ab9");
            assertEquals(messages[k], shadowOf((ProgressDialog) latest()).getMessage().toString());
        }
    }
}
