package com.ssjj.fnsdk.core.listener;

/** Stand-in of the channel SDK: the answer of the platform's exit dialog. */
public interface SsjjFNExitDialogListener {
    void onExit();

    void onCancel();
}
