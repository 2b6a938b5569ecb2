/*
 * Registers an SdkManager and a LogManager under their simple class names when the activity is
 * created, and starts each one. call() then looks up a manager by that name and invokes its public
 * method that takes one JSONArray, parsed from the caller's args string.
 */
package com.zero.main;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.zero.manager.log.LogManager;
import com.zero.manager.sdk.SdkManager;

import org.json.JSONArray;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * The game's activity: it creates and starts the managers, which Unity then calls through call().
 */
public class MainActivity extends UnityPlayerActivity {
    /**
     * The map is static, so call() works without an activity reference; a recreated activity
     * replaces the entries with new managers.
     */
    private static final Map<String, BaseManager> managers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (BaseManager manager : new BaseManager[]{new SdkManager(), new LogManager()}) {
            managers.put(manager.getClass().getSimpleName(), manager);
            manager.start(savedInstanceState);
        }
    }

    /**
     * Called by Unity: runs manager.method(new JSONArray(args)) and returns its result. What the
     * method throws reaches the caller.
     */
    public static String call(String manager, String method, String args) throws Exception {
        BaseManager target = managers.get(manager);
        try {
            // getMethod finds only public methods with exactly one JSONArray parameter; a void
            // method returns null, which the cast passes through.
            return (String) target.getClass().getMethod(method, JSONArray.class).invoke(target, new JSONArray(args));
        } catch (InvocationTargetException e) {
            // Unwrapping lets the caller catch the method's own exception, such as a JSONException
            // for too few args, while an Error cause stays wrapped.
            if (e.getCause() instanceof Exception) {
                throw (Exception) e.getCause();
            }
            throw e;
        }
    }
}
