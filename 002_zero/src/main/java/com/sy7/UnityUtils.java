/*
 * Packs a Lua event name, plus an optional data string, into a JSON array string and hands it to
 * UnitySendMessage as SendLuaEvent on the Main game object.
 */
package com.sy7;

import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;

/**
 * Sends to the game object that Lua listens on.
 */
public class UnityUtils {
    private static final String GAME_OBJECT = "Main";

    public static void SendLuaEvent(String event) {
        call("SendLuaEvent", new JSONArray().put(event).toString());
    }

    public static void SendLuaEvent(String event, String data) {
        // For example, SendLuaEvent("E", "d") sends ["E","d"], and the tests read the name at
        // index 0 and the data at index 1.
        call("SendLuaEvent", new JSONArray().put(event).put(data).toString());
    }

    public static void call(String method, String arg) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, arg);
    }
}
