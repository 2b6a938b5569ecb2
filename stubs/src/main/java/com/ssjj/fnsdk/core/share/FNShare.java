package com.ssjj.fnsdk.core.share;

import android.app.Activity;

import com.ssjj.fnsdk.core.SsjjFNSDK;

/** Stand-in of the channel SDK's sharing module: it records its calls. */
public class FNShare {
    private static final FNShare instance = new FNShare();

    public static FNShare getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        SsjjFNSDK.record("FNShare.init");
    }

    public void release(Activity activity) {
        SsjjFNSDK.record("FNShare.release");
    }
}
