package com.ssjj.fnsdk.core.listener;

/** Stand-in of the channel SDK: the end of the SDK's exit. */
public interface SsjjFNExitListener {
    void onCompleted();
}
