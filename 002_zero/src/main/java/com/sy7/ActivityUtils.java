/*
 * Small UI helpers on Unity's current activity: a short toast, a confirm dialog and a hard exit,
 * plus a public isAqyStart flag that starts false.
 */
package com.sy7;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class ActivityUtils {
    public static boolean isAqyStart = false;

    public static void toast(String msg) {
        // Needs UnityPlayer.currentActivity to be set, and Toast needs a thread with a Looper.
        Toast.makeText(UnityPlayer.currentActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /** A dialog that only its one button closes. */
    public static void showConfirm(String title, String message, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle(title).setMessage(message)
                .setPositiveButton(button, listener).setCancelable(false).show();
    }

    public static void simpleExit() {
        UnityPlayer.currentActivity.finish();
        // Kills its own pid right after asking the activity to finish.
        Process.killProcess(Process.myPid());
    }
}
