package com.ssjj.fnsdk.core.listener;

/** Stand-in of the channel SDK: the answers of the version check. */
public interface SsjjFNUpdateListener {
    void onNotNewVersion();

    void onNotSDCard();

    void onNetWorkError();

    void onException(String e);

    void onCheckVersionFailure();

    void onNormalUpdateLoading();

    void onForceUpdateLoading();

    void onCancelNormalUpdate();

    void onCancelForceUpdate();
}
