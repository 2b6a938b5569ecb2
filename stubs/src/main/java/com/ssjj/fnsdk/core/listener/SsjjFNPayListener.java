package com.ssjj.fnsdk.core.listener;

/** Stand-in of the channel SDK: the answer of a payment. */
public interface SsjjFNPayListener {
    void onSucceed();

    void onFailed(String msg);

    void onCancel();
}
