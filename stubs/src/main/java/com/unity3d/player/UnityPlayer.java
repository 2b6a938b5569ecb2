package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity's player, the host of the game: it keeps the current activity and records the
 * messages that Java sends to Unity's game objects instead of delivering them.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    /** Each message sent to Unity, as {object, method, message}. */
    public static final List<String[]> messages = new ArrayList<>();

    public UnityPlayer(Activity activity) {
        currentActivity = activity;
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        System.out.println("UnitySendMessage " + obj + "." + method + " " + msg);
        messages.add(new String[]{obj, method, msg});
    }
}
