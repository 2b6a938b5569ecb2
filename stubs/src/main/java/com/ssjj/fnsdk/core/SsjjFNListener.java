package com.ssjj.fnsdk.core;

/** Stand-in of the channel SDK: the answer of an invoke. */
public interface SsjjFNListener {
    void onCallback(int code, String msg, SsjjFNParams params);
}
