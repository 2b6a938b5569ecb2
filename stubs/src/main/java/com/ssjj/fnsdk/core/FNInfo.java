package com.ssjj.fnsdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the channel SDK's build info: device values come from the device, channel values
 * from {@link #values} (empty unless a test sets them).
 */
public class FNInfo {
    public static final Map<String, String> values = new HashMap<>();

    private static String channel(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceType() {
        return Build.MANUFACTURER;
    }

    public static String getNetworkName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    public static String getFNChannel() {
        return channel("FNChannel");
    }

    public static String getFNGid() {
        return channel("FNGid");
    }

    public static String getFNPid() {
        return channel("FNPid");
    }

    public static String getFNPTag() {
        return channel("FNPTag");
    }

    public static String getRawFNPid() {
        return channel("RawFNPid");
    }

    public static String getRawFNPTag() {
        return channel("RawFNPTag");
    }

    public static String getSYChannel() {
        return channel("SYChannel");
    }

    public static String getValue(String key) {
        return values.get(key);
    }
}
