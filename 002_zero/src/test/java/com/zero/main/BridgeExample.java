/*
 * Walks one session through MainActivity.call: it signs in as player1 through the sign-in alert,
 * logs entering the game, pays, and reads the channel info. Each call prints what Unity sent and
 * what came back, then idles the main looper so that callbacks posted by the call print before the
 * next one.
 */
package com.zero.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Plays Unity, the host: starts MainActivity and calls the bridge as Lua would. The stand-ins print
 * what reaches the channel SDK (FNSDK ...) and Unity (UnitySendMessage ...).
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {
    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The args are JSON arrays; org.json accepts single-quoted strings, so "['r1']" parses.
        call("SdkManager", "login", "[]");
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(signIn).getView()).setText("player1");
        signIn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        call("LogManager", "enterGame", "['r1','hero','12','s1','Server 1']");
        // Uses the same thirteen-field layout as SdkManagerTest's PAY.
        call("SdkManager", "pay", "['u1','Gems','60 gems','6','1','10','gem60','gem','order-1','s1','hero','r1','12']");
        call("SdkManager", "getFnInfo", "[]");
    }

    private static void call(String manager, String method, String args) throws Exception {
        System.out.println("Unity -> " + manager + "." + method + args);
        System.out.println("returned: \"" + MainActivity.call(manager, method, args) + "\"");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
