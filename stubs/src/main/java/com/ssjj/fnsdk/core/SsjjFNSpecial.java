package com.ssjj.fnsdk.core;

import android.app.Activity;

/** Stand-in of the channel SDK's special functions: invoke answers as SsjjFNSDK.invoke does. */
public class SsjjFNSpecial {
    private static final SsjjFNSpecial instance = new SsjjFNSpecial();

    public static SsjjFNSpecial getInstance() {
        return instance;
    }

    public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
        SsjjFNSDK.getInstance().invoke(activity, func, params, listener);
    }
}
