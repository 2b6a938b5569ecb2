/*
 * Bridges script calls from a Unity game to a channel SDK and sends the results back as Lua
 * events. Script-facing methods take a JSONArray of string arguments and mostly return at once,
 * usually with "". The real work is posted to the UI thread, and results arrive later through
 * UnityUtils.SendLuaEvent. Startup runs initSDK, which registers the user listener and starts a
 * version check. Login and account switching stay blocked until that check reports done through
 * _checkAppVersionOk. The three boolean fields are the shared state between these steps.
 */
package com.zero.manager.sdk;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.ssjj.fnsdk.core.FNInfo;
import com.ssjj.fnsdk.core.SsjjFNListener;
import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.SsjjFNSpecial;
import com.ssjj.fnsdk.core.entity.SsjjFNProduct;
import com.ssjj.fnsdk.core.entity.SsjjFNTag;
import com.ssjj.fnsdk.core.entity.SsjjFNUser;
import com.ssjj.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.ssjj.fnsdk.core.listener.SsjjFNExitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNPayListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUpdateListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUserListener;
import com.ssjj.fnsdk.core.share.FNShare;
import com.sy7.ActivityUtils;
import com.sy7.UnityUtils;
import com.unity3d.player.UnityPlayer;
import com.zero.define.NativeDefine;
import com.zero.main.BaseManager;
import com.zero.tools.ZLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Script-facing methods take positional string arguments by index, so callers must keep argument
 * order exactly as read here. An empty return only means the request was queued; the outcome comes
 * through the events named in each callback.
 */
public class SdkManager extends BaseManager {
    /**
     * Set only inside the runnable posted by initSDK. exit() reads it to choose between the SDK
     * shutdown path and a plain process exit.
     */
    private boolean isInited = false;
    private boolean isCheckedVersion = false;// 是否检查更新完毕
    /**
     * Written from update callbacks and read by getIsDowningApk, which answers "1" or "0" straight
     * away without going through the UI thread.
     */
    private boolean isDowningApk = false;// 是否正在下载安装包
    /**
     * Records a login request that arrived before the version check finished. _checkAppVersionOk
     * replays it, and nothing here resets it.
     */
    private boolean isNeedCallLoginAfterCheckVersion = false;// 是否需要在检查版本更新结束后再调用login


    @Override
    public void start(Bundle info) {
        // start posts a runnable that calls initSDK, which posts its own runnable. The actual
        // setup therefore runs on a later pass of the UI loop, not inside start.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isSDKEnabled() returns true unconditionally, so this branch is always taken.
                if (isSDKEnabled()) {
                    try {
                        initSDK(null);
                    } catch (Exception e) {
                        // initSDK with null arguments never reads them, so this catch only reports
                        // something like a runtime failure as a toast.
                        ActivityUtils.toast(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * The args parameter is ignored. The method returns "" before the posted setup has run.
     */
    public String initSDK(JSONArray args) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isInited = true;
                // The user listener is registered before the version check starts. Login can only
                // be issued after that check, so login results always find a listener in place.
                setUserListener();
                FNShare.getInstance().init(UnityPlayer.currentActivity);
                // Starts the version-check gate. Every outcome ends in _checkAppVersionOk, a retry
                // dialog or exit, according to checkAppVersionListener.
                checkAppVersion();
            }
        });

        return "";
    }

    /**
     * String form of the enabled flag for script callers. It always yields
     * NativeDefine.RESULT_TRUE, because the boolean overload is hard-wired to true.
     */
    public String isSDKEnabled(JSONArray args) throws JSONException {
        return isSDKEnabled() ? NativeDefine.RESULT_TRUE : NativeDefine.RESULT_FALSE;
    }

    public String login(JSONArray args) throws JSONException {
        login();
        return "";
    }

    public String switchUser(JSONArray args) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before the version check completes, the request is dropped silently and no event
                // is sent, so script code must not wait for a reply in that window.
                if (!isCheckedVersion) {
                    return;
                }

                // Uses the raw channel tag, not FNInfo.getFNPTag, to pick the channel-specific
                // branch below.
                String pTag = FNInfo.getRawFNPTag();
                boolean is4399 = "4399jm".equals(pTag);//4399的渠道（fnpTag为4399jm）使用4399的无感绑定
                if (is4399) {
                    // This channel shows a bind flow instead of switching accounts. The callback
                    // forwards the bind-info parameter as a SDK_BIND_STATUS event whatever the
                    // result code is.
                    SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399SenselessAccountSetFunc",
                            null, new SsjjFNListener() {
                                @Override
                                public void onCallback(int code, String msg, SsjjFNParams params) {
                                    UnityUtils.SendLuaEvent("LoginEvent.SDK_BIND_STATUS", (String) params.getObj("4399_param_get_bindinfo"));
                                }
                            });
                } else {
                    boolean supportSwitch = SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_switchUser);
                    boolean isManling = "manling".equals(pTag);//曼岭（fnpTag为manling）游戏内中切换账号不能调SDK的接口
                    // Takes the SDK's own switch only when the SDK supports it and the channel is
                    // not excluded. Otherwise it falls back to logout.
                    if (supportSwitch && !isManling) {
                        SsjjFNSDK.getInstance().switchUser(UnityPlayer.currentActivity);
                    } else {
                        // 不支持切换帐号或者为曼岭渠道
                        boolean support = SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_logout);
                        if (support) {
                            SsjjFNSDK.getInstance().logout(UnityPlayer.currentActivity);
                        } else {
                            // With no SDK logout either, a logout event is built locally. Script
                            // code then receives the same LOGOUT event it would get from the SDK
                            // listener.
                            _onLogout();
                        }
                    }
                }
            }
        });

        return "";
    }

    public String setOauth(JSONArray args) throws JSONException {
        // A missing argument becomes an empty string rather than a JSONException, so calling with
        // [] is allowed.
        final String content = (args.length() != 0) ? args.getString(0) : "";
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSDK.getInstance().setOauthData(UnityPlayer.currentActivity, content);
            }
        });

        return "";
    }

    public String isBindPhone(JSONArray args) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Result codes other than 5, 4 and 0 send no event at all. The method itself
                // returns a fixed marker string, not the bind status.
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399SenselessGetBindInfo", null, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams params) {

                        if (code == 5) { //已绑定
                            UnityUtils.SendLuaEvent("LoginEvent.SDK_BIND_STATUS", (String) params.getObj("4399_param_get_bindinfo"));
                        } else if (code == 4) { //未绑定
                            UnityUtils.SendLuaEvent("LoginEvent.SDK_BIND_STATUS", "false");
                        } else if (code == 0) { // 该特殊方法不可用
                            UnityUtils.SendLuaEvent("LoginEvent.SDK_BIND_STATUS", "unknown");
                        }
                    }
                });
            }
        });

        return "returnByIsBindPhone";
    }

    /**
     * Expects exactly thirteen string arguments, indices 0 to 12. They are read on the calling
     * thread, so a missing index throws JSONException to the caller before anything is posted.
     */
    public String pay(JSONArray args) throws JSONException {
        final String uid = args.getString(0);
        final String productName = args.getString(1);
        final String productDesc = args.getString(2);
        final String price = args.getString(3);
        final String productCount = args.getString(4);
        final String rate = args.getString(5);
        final String productId = args.getString(6);
        final String coinName = args.getString(7);
        final String callbackInfo = args.getString(8);
        final String serverId = args.getString(9);
        final String roleName = args.getString(10);
        final String roleId = args.getString(11);
        final String level = args.getString(12);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNProduct product = new SsjjFNProduct();
                product.uid = uid;
                product.productName = productName;
                product.productDesc = productDesc;
                product.price = price;
                product.productCount = productCount;
                // rate is the only field converted to a number and must hold an integer string;
                // for example "10" becomes 10. The other fields pass through as strings.
                product.rate = Integer.parseInt(rate);
                product.productId = productId;
                product.coinName = coinName;
                product.callbackInfo = callbackInfo;
                product.serverId = serverId;
                product.roleName = roleName;
                product.roleId = roleId;
                product.level = level;

                // Each pay outcome maps to its own event. Only the failure event carries a
                // payload, the SDK's message.
                SsjjFNSDK.getInstance().pay(UnityPlayer.currentActivity, product, new SsjjFNPayListener() {
                    @Override
                    public void onSucceed() {
                        UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_PAY_SUCCESSED);
                    }

                    @Override
                    public void onFailed(String msg) {
                        UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_PAY_FAILED, msg);
                    }

                    @Override
                    public void onCancel() {
                        UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_PAY_CANCEL);
                    }
                });

            }
        });

        return "";
    }

    public String showAssistant(JSONArray args) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 显示助手
                if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_showFloatBar)) {
                    SsjjFNSDK.getInstance().showFloatBar(UnityPlayer.currentActivity);
                }
            }
        });

        return "";
    }

    public String closeAssistant(JSONArray args) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 关闭助手
                if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_hideFloatBar)) {
                    SsjjFNSDK.getInstance().hideFloatBar(UnityPlayer.currentActivity);
                }
            }
        });

        return "";
    }

    /**
     * Runs synchronously and returns a JSON object string. If any base put fails, the outer catch
     * leaves the result as "", so callers must handle an empty string.
     */
    public String getFnInfo(JSONArray args) throws JSONException {
        String ret = "";

        try {
            JSONObject obj = new JSONObject();
            obj.put("DeviceId", FNInfo.getDeviceId(UnityPlayer.currentActivity));
            obj.put("DeviceName", FNInfo.getDeviceName());
            obj.put("DeviceType", FNInfo.getDeviceType());
            obj.put("FNChannel", FNInfo.getFNChannel());
            obj.put("FNGid", FNInfo.getFNGid());
            obj.put("FNPid", FNInfo.getFNPid());
            obj.put("FNPTag", FNInfo.getFNPTag());
            obj.put("NetworkName", FNInfo.getNetworkName(UnityPlayer.currentActivity));
            obj.put("RawFNPid", FNInfo.getRawFNPid());
            obj.put("RawFNPTag", FNInfo.getRawFNPTag());
            obj.put("SYChannel", FNInfo.getSYChannel());

            try {
                // Reflection probe: if FNInfo has no getValue(String), NoSuchMethodException jumps
                // to the inner catch. The five extra keys are then left out, while the base keys
                // are still returned.
                FNInfo.class.getDeclaredMethod("getValue", String.class);

                String projectId = FNInfo.getValue("projectId");
                // Null is replaced by "" because org.json's put with a null value removes the key.
                // Without the replacement the key would be missing instead of empty.
                obj.put("projectId", projectId == null ? "" : projectId);

                String cid = FNInfo.getValue("cid");
                obj.put("cid", cid == null ? "" : cid);

                String oid = FNInfo.getValue("oid");
                obj.put("oid", oid == null ? "" : oid);

                String aid = FNInfo.getValue("aid");
                obj.put("aid", aid == null ? "" : aid);

                String sdkVer = FNInfo.getValue("sdkVer");
                obj.put("sdkVer", sdkVer == null ? "" : sdkVer);

            } catch (Exception e) {
            }

            ret = obj.toString();
        } catch (Exception e) {
        }

        return ret;
    }

    public String exit(JSONArray args) throws JSONException {
        exit();
        return "";
    }

    public String onKeycodeBack(JSONArray args) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Prefers the platform's own exit dialog when the SDK supports it. Both this path
                // and the local dialog end in exit(), and cancelling does nothing.
                if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog)) {
                    SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {
                        @Override
                        public void onExit() {
                            exit();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    // Local confirm dialog used when the SDK has no exit dialog. The positive
                    // button closes the dialog first and then runs the full exit sequence.
                    AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                    builder.setMessage("确定退出游戏吗？");
                    builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            exit();
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });

        return "";
    }

    /**
     * Expects seven string arguments, indices 0 to 6, read on the calling thread before the SDK
     * call is posted.
     */
    public String giftCodeUpload(JSONArray args) throws JSONException {
        final String uid = args.getString(0);
        final String roleId = args.getString(1);
        final String roleName = args.getString(2);
        final String roleLevel = args.getString(3);
        final String serverId = args.getString(4);
        final String serverName = args.getString(5);
        final String giftCode = args.getString(6);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The feature is checked by name. When it is unsupported, only a warning is logged
                // and the caller gets no signal.
                if (SsjjFNSDK.getInstance().isSurportFunc("logGiftCodeActive")) {
                    SsjjFNParams params = new SsjjFNParams();
                    params.put("uid", uid);
                    params.put("roleId", roleId);
                    params.put("roleName", roleName);
                    params.put("roleLevel", roleLevel);
                    params.put("serverId", serverId);
                    params.put("serverName", serverName);
                    params.put("giftCode", giftCode);

                    SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "logGiftCodeActive", params, new SsjjFNListener() {

                        @Override
                        public void onCallback(int code, String msg, SsjjFNParams params) {
                            // Code 0 counts as success. Any other code is only logged, with the
                            // code converted to a string for the format arguments.
                            if (code != 0) {
                                ZLogger.Warning("code {0} msg {1}", code + "", msg);
                            }
                        }
                    });
                } else {
                    ZLogger.Warning("not isSurpport");
                }
            }
        });

        return "";
    }

    /**
     * Hard-wired to true. start() and the string overload both depend on it, so changing it
     * disables startup initialisation.
     */
    public boolean isSDKEnabled() {
        return true;
    }

    public String getIsDowningApk(JSONArray args) throws JSONException {
        // Returns "1" while an update package is downloading and "0" otherwise, following the last
        // _changeIsDowningApk call.
        return isDowningApk ? "1" : "0";
    }

    /**
     * Gate for login: the SDK login runs only after the version check has finished. Earlier calls
     * just set the pending flag.
     */
    public void login() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCheckedVersion) {
                    SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
                } else {
                    // The pending flag is set on the UI thread. That is the same thread where
                    // update callbacks run _checkAppVersionOk, so the check and the replay do not
                    // interleave.
                    isNeedCallLoginAfterCheckVersion = true;// 检查版本更新未结束，等待
                }
            }
        });
    }

    public void exit() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without initialisation there is no SDK session to close, so the process exits
                // directly.
                if (isInited) {
                    // Share resources are released before the SDK exit is requested, and the
                    // process exit waits for the SDK's completion callback.
                    FNShare.getInstance().release(UnityPlayer.currentActivity);

                    SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
                        @Override
                        public void onCompleted() {
                            ActivityUtils.simpleExit();
                        }
                    });
                } else {
                    ActivityUtils.simpleExit();
                }
            }
        });
    }

    // 检查版本更新
    private void checkAppVersion() {
        // Can run several times: each retry button in the listener calls it again with the same
        // listener instance.
        SsjjFNSDK.getInstance().checkAndUpdateVersion(UnityPlayer.currentActivity, checkAppVersionListener);
    }

    /**
     * Maps every update outcome onto the gate. "No new version", "check failed" and "normal update
     * cancelled" all release login. Errors offer a retry, and cancelling a forced update exits.
     */
    private SsjjFNUpdateListener checkAppVersionListener = new SsjjFNUpdateListener() {
        @Override
        public void onNotNewVersion() {
            _checkAppVersionOk();
        }

        @Override
        public void onNotSDCard() {
            // The retry button restarts the whole check. The number of retries is not limited, and
            // login stays blocked until a completing callback arrives.
            ActivityUtils.showConfirm("提示", "未发现SD卡(520)", "重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkAppVersion();
                }
            });
        }

        @Override
        public void onNetWorkError() {
            ActivityUtils.showConfirm("提示", "检查更新网络错误(521)", "重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkAppVersion();
                }
            });
        }

        @Override
        public void onException(String e) {
            ActivityUtils.showConfirm("提示", "更新异常(522)", "重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkAppVersion();
                }
            });
        }

        @Override
        public void onCheckVersionFailure() {
            // A failed check is treated like "no new version", so a version-server failure does
            // not block login.
            _checkAppVersionOk();
        }

        @Override
        public void onNormalUpdateLoading() {
            // Only the download flag is set here. The gate stays closed, so login waits until a
            // later callback completes the check.
            _changeIsDowningApk(true);
        }

        @Override
        public void onForceUpdateLoading() {
            _changeIsDowningApk(true);
        }

        @Override
        public void onCancelNormalUpdate() {
            // The flag is cleared before the gate opens, so getIsDowningApk reports "0" by the
            // time a queued login runs.
            _changeIsDowningApk(false);
            _checkAppVersionOk();
        }

        @Override
        public void onCancelForceUpdate() {
            // Cancelling a forced update never opens the gate; the app exits through the normal
            // exit sequence.
            exit();
        }
    };

    /**
     * Updates the flag first, then notifies Unity with "1" or "0". A failure in the Unity call is
     * swallowed and leaves the flag as already set.
     */
    private void _changeIsDowningApk(boolean downingApk) {
        isDowningApk = downingApk;
        try {
            UnityUtils.call("callback_CheckUpdateDownload", isDowningApk ? "1" : "0");
        } catch (Exception e) {
        }
    }

    /**
     * Opens the login gate. If a login was requested earlier, login() is posted again and now
     * calls the SDK, because isCheckedVersion is already true.
     */
    private void _checkAppVersionOk() {
        isCheckedVersion = true;
        if (isNeedCallLoginAfterCheckVersion) {
            login();
        }
    }


    /**
     * Every login outcome sends the same LOGIN event with a JSON object holding name, uid, ext and
     * errorMsg. Script code tells them apart by errorMsg: empty means success.
     */
    private void setUserListener() {
        SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener() {
            @Override
            public void onLoginSucceed(SsjjFNUser user) {
                // If building the JSON throws, this fixed non-JSON string is sent instead, so
                // receivers must tolerate a payload that fails to parse.
                String data = "loginFailed + jsonException";
                try {
                    JSONObject result = new JSONObject();
                    result.put("name", user.name);
                    result.put("uid", user.uid);
                    result.put("ext", user.ext);
                    result.put("errorMsg", "");
                    data = result.toString();
                } catch (Exception e) {
                }

                UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_LOGIN, data);
            }

            @Override
            public void onLoginFailed(String msg) {
                // A null message is replaced by the text "null" so the concatenation below always
                // has a value.
                if (msg == null) {
                    msg = "null";
                }
                String deviceId = "null";
                try {
                    // Any exception here, such as a missing permission, leaves deviceId as "null"
                    // and login-failure reporting continues.
                    TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = tm.getDeviceId();
                    if (deviceId == null) {
                        deviceId = "null";
                    }
                } catch (Exception e) {
                }
                // The device id is prefixed onto the message. For example, id "null" and message
                // "timeout" give ext "null timeout".
                msg = deviceId + " " + msg;

                String data = "loginFailed + jsonException";
                try {
                    JSONObject result = new JSONObject();
                    result.put("name", "");
                    result.put("uid", "");
                    result.put("ext", msg);
                    result.put("errorMsg", "登陆失败");

                    data = result.toString();
                } catch (Exception e) {
                }

                UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_LOGIN, data);
            }

            @Override
            public void onLoginCancel() {
                String data = "loginFailed + jsonException";
                try {
                    JSONObject result = new JSONObject();
                    result.put("name", "");
                    result.put("uid", "");
                    result.put("ext", "");
                    result.put("errorMsg", "登陆已取消");

                    data = result.toString();
                } catch (Exception e) {
                }

                UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_LOGIN, data);
            }

            @Override
            public void onLogout() {
                _onLogout();
            }

            @Override
            public void onLogoutException(String msg) {
                // Only a toast is shown; no event reaches the script, so script code sees no
                // logout in this case.
                ActivityUtils.toast("logout异常");
            }

            // Same JSON shape as a successful login, but sent as the SWITCH_USER event.
            @Override
            public void onSwitchUser(SsjjFNUser user) {
                String data = "loginFailed + jsonException";
                try {
                    JSONObject result = new JSONObject();
                    result.put("name", user.name);
                    result.put("uid", user.uid);
                    result.put("ext", user.ext);
                    result.put("errorMsg", "");
                    data = result.toString();
                } catch (Exception e) {
                }

                UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_SWITCH_USER, data);
            }
        });
    }

    /**
     * Shared by the listener and switchUser's fallback. It sends all four fields as empty strings
     * under the LOGOUT event.
     */
    private void _onLogout() {
        String data = "loginFailed + jsonException";
        try {
            JSONObject result = new JSONObject();
            result.put("name", "");
            result.put("uid", "");
            result.put("ext", "");
            result.put("errorMsg", "");
            data = result.toString();
        } catch (Exception e) {
        }

        UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_LOGOUT, data);
    }

    // 特殊业务

    // 连接 google game service
    public String ggsLogin(JSONArray args) throws JSONException {
        // Unlike the core methods, these special calls run on the calling thread instead of being
        // posted to the UI thread.
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_googleService_connect", null, new SsjjFNListener() {
            @Override
            public void onCallback(int ret, String param, SsjjFNParams params) {
                // Any result other than 1 shows a warning dialog. Its button handler is empty, and
                // no failure event is sent.
                boolean isSuccess = ret == 1; // 1为连接成功
                if (isSuccess) {
                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_GGS_LOGIN);
                } else {
                    ActivityUtils.showConfirm("警告", "连接Google Game Service失败", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            }
        });

        return "";
    }

    // 去google play 排行榜界面
    public String ggsRank(JSONArray args) throws JSONException {
        // No listener is passed, so the script gets no result for this call or the next one.
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_googleService_showLeaderboards", null, null);
        return "";
    }

    // 去google play 成就界面
    public String ggsAchievement(JSONArray args) throws JSONException {
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_googleService_showAchievements", null, null);
        return "";
    }

    // 断开 google game service
    public String ggsQuit(JSONArray args) throws JSONException {
        // Mirrors ggsLogin: 1 sends the QUIT event, and any other result only shows a warning
        // dialog.
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_googleService_disconnect", null, new SsjjFNListener() {
            @Override
            public void onCallback(int ret, String param, SsjjFNParams p) {
                boolean isSuccess = ret == 1; // 1为断开成功
                if (isSuccess) {
                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_GGS_QUIT);
                } else {
                    ActivityUtils.showConfirm("警告", "断开Google Game Service失败", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            }
        });

        return "";
    }

    // 达成成就
    public String ggsUnLockAchievement(JSONArray args) throws JSONException {
        // Reads one argument, the achievement id. No listener is passed, so the unlock gives no
        // feedback.
        final String achievementId = args.getString(0);

        SsjjFNParams params = new SsjjFNParams();
        params.put("hw_param_google_achievementId", achievementId);
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_googleService_unLockAchievement", params, null);

        return "";
    }

    // 角色排行提交
    public String ggsSubmitRank(JSONArray args) throws JSONException {
        final String leaderboardId = args.getString(0);
        // The score is forwarded as the string it was given; it is not converted to a number here.
        final String score = args.getString(1);

        SsjjFNParams params = new SsjjFNParams();
        params.put("hw_param_google_leaderboardId", leaderboardId);
        params.put("hw_param_google_score", score);
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_googleService_submitLeaderboardScore", params, null);

        return "";
    }

    public String isAqyStart(JSONArray args) throws JSONException {
        // Reports a static flag held by ActivityUtils, converted to the same true/false strings as
        // isSDKEnabled.
        return ActivityUtils.isAqyStart ? NativeDefine.RESULT_TRUE : NativeDefine.RESULT_FALSE;
    }

    // 打开 google play
    public String openGooglePlay(JSONArray args) throws JSONException {
        // Tries the store app first and falls back to the web store page. The flag records whether
        // the first attempt threw.
        boolean isInGoogleMarket = true;
        String myAppPackName = UnityPlayer.currentActivity.getPackageName();
        try {
            // If the store app is not installed, this returns null and setComponent throws. The
            // catch below then switches to the browser fallback.
            Intent intent = UnityPlayer.currentActivity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            ComponentName cn = new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            intent.setComponent(cn);
            // The store details link is built from this app's own package name, so the page opened
            // is this app's listing.
            intent.setData(Uri.parse("market://details?id=" + myAppPackName));
            UnityPlayer.currentActivity.startActivity(intent);
            // A failure in the fallback is ignored, so this method returns "" in every case.
        } catch (Exception e) {
            isInGoogleMarket = false;
        }

        if (!isInGoogleMarket) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + myAppPackName));
                UnityPlayer.currentActivity.startActivity(intent);
            } catch (Exception ee) {
            }
        }

        return "";
    }

    public String storePraiseGuide(JSONArray args) throws JSONException {
        // The callback ignores the result, so script code gets no signal for this prompt.
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_storePraiseGuide", null, new SsjjFNListener() {
            @Override
            public void onCallback(int ret, String msg, SsjjFNParams params) {

            }
        });

        return "";
    }


    public String bindTempAccount(JSONArray args) throws JSONException {
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_bindTempAccount", null, new SsjjFNListener() {

            @Override
            public void onCallback(int ret, String msg, SsjjFNParams params) {
                // Only results 1 and 0 produce events. Any other result is dropped without notice.
                if (ret == 1) {
                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_BIND_SUCCESSED);
                } else if (ret == 0) {
                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_BIND_FAILED);
                }
            }
        });

        return "";
    }

    public String dybIsLoginByQQ(JSONArray args) throws JSONException {
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "dyb_isLoginByQQ", null, new SsjjFNListener() {
            @Override
            public void onCallback(int ret, String msg, SsjjFNParams params) {
                // Result 0 means the QQ login applies and sends "true". Every other value sends
                // "false".
                if (ret == 0) {
                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_DYBISLOGINBYQQ, "true");
                } else {
                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_DYBISLOGINBYQQ, "false");
                }
            }
        });

        return "";
    }

    public String dybQzonePay(JSONArray args) throws JSONException {
        // Takes server id and role id from indices 0 and 1 and gives no callback.
        SsjjFNParams params = new SsjjFNParams();
        params.put("serverId", args.getString(0));
        params.put("roleId", args.getString(1));

        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "dyb_qzonePay", params, null);

        return "";
    }

    public String fbShareAndLike(JSONArray args) throws JSONException {
        SsjjFNParams params = new SsjjFNParams();
        params.put("hw_param_fb_roleId", args.getString(0));
        params.put("hw_param_fb_serverId", args.getString(1));

        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_facebookShareAndLike", params, new SsjjFNListener() {
            @Override
            public void onCallback(int ret, String msg, SsjjFNParams params) {
                // Same mapping as bindTempAccount: 1 sends success, 0 sends failure, and other
                // values send nothing.
                if (ret == 1) {
                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_SHARE_SUCCESSED);
                } else if (ret == 0) {
                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_SHARE_FAILED);
                }
            }
        });

        return "";
    }

    public String customDialog(JSONArray args) throws JSONException {
        // 自定义弹窗
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "kr_api_customDialog", null, null);
        return "";
    }

    public String showEventPage(JSONArray args) throws JSONException {
        // 显示活动页面
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "kr_api_showActivityFullBanner", null, null);
        return "";
    }

    public String showCafePage(JSONArray args) throws JSONException {
        // 显示Cafe页面
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "kr_api_cafe_showCafePage", null, null);
        return "";
    }

    public String xsSignIn(JSONArray args) throws JSONException {
        // Takes three arguments (server id, role id, role name) and always sends an empty
        // extendInfo.
        SsjjFNParams params = new SsjjFNParams();
        params.put("serverId", args.getString(0));
        params.put("roleId", args.getString(1));
        params.put("roleName", args.getString(2));
        params.put("extendInfo", "");

        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "xs_signIn", params, new SsjjFNListener() {
            @Override
            public void onCallback(int ret, String msg, SsjjFNParams params) {
                // Results 0 and -1 are ignored on purpose. Only 1 and 2 toggle the live-room state
                // on the script side, and other values are dropped.
                if (ret == 0 || ret == -1) {
                } else if (ret == 1) {
                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_XSLIVE_OPEN);
                } else if (ret == 2) {
                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_XSLIVE_CLOSE);
                }
            }
        });

        return "";
    }

    public String xsOpenLives(JSONArray args) throws JSONException {
        // 打开房间
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "xs_openLives", null, null);
        return "";
    }

    public String xsSignOut(JSONArray args) throws JSONException {
        // 关闭房间
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "xs_signOut", null, null);
        return "";
    }

    /**
     * Expects a message at index 0 and a permission at index 1. A missing index throws
     * JSONException before the SDK is called.
     */
    public String checkPermissions(JSONArray args) throws JSONException {

        SsjjFNParams params = new SsjjFNParams();
        params.put("msg", args.getString(0));
        params.put("permissions", args.getString(1));

        // Kept so the success payload can name the permission that was granted, because the
        // callback does not read it from resultParams.
        final String permission = args.getString(1);

        // Goes through SsjjFNSDK.invoke, not SsjjFNSpecial like the neighbouring calls.
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "checkPermissions", params, new SsjjFNListener() {

            @Override
            public void onCallback(int eventCode, String msg, SsjjFNParams resultParams) {
                // Only eventCode 0 counts as granted. Its payload carries the permission and an
                // empty errorMsg, while the failure payload carries errorMsg alone.
                if (eventCode == 0) {
                    String data = "checkPermissionsFailed + jsonException";
                    try {
                        JSONObject result = new JSONObject();
                        result.put("permission", permission);
                        result.put("errorMsg", "");
                        data = result.toString();
                    } catch (Exception e) {
                    }

                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_CHECK_PERMISSION, data);
                } else {// 其他值均视为检查失败
                    String data = "checkPermissionsFailed + jsonException";
                    try {
                        JSONObject result = new JSONObject();
                        result.put("errorMsg", "checkPermissionsFailed");
                        data = result.toString();
                    } catch (Exception e) {
                    }

                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_CHECK_PERMISSION, data);
                }

            }
        });

        return "";
    }

    public String mlCheckSuperVip(JSONArray args) throws JSONException {
        // 检查超级VIP状态
        SsjjFNParams params = new SsjjFNParams();
        // Six string arguments, indices 0 to 5, are forwarded under fixed keys. The charge and VIP
        // level stay strings.
        params.put("roleName", args.getString(0));
        params.put("roleLevel", args.getString(1));
        params.put("serverId", args.getString(2));
        params.put("roleId", args.getString(3));
        params.put("charge", args.getString(4));
        params.put("vipLevel", args.getString(5));

        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "ml_checkSuperVip", params, new SsjjFNListener() {
            @Override
            public void onCallback(int ret, String msg, SsjjFNParams params) {
                // Only result 1 sends an event. Any other result is silent, so script code cannot
                // tell "not eligible" from "call failed".
                if (ret == 1) {
                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_ML_SVIPOPEN);
                }
            }
        });

        return "";
    }

    public String mlOpenWebus(JSONArray args) throws JSONException {
        // 打开 webus 页面
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "ml_openWebus", null, null);
        return "";
    }

    public String showWebView(JSONArray args) throws JSONException {
        // Runs on the calling thread with a fixed page type. Unsupported builds only log a warning
        // and return "".
        if (SsjjFNSDK.getInstance().isSurportFunc("showWebView")) {
            ZLogger.Warning("java打开隐私协议");
            SsjjFNParams param = new SsjjFNParams();
            param.put("webType", "yinsi");
            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "showWebView", param, null);
        } else {
            ZLogger.Warning("java不能打开隐私协议");
        }

        return "";
    }

    // 获取用户国家信息
    public String getRegionInfo(JSONArray args) throws JSONException
    {

        // Result 1 sends location, country and language. Any other result sends a payload with
        // errorMsg only, under the same REGION_INFO event.
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_getRegionInfo", null, new SsjjFNListener() {
            @Override
            public void onCallback(int ret, String msg, SsjjFNParams params) {
                if (ret == 1) {
                    String location = params.get("hw_param_location");
                    String country = params.get("hw_param_country");
                    String lang = params.get("hw_param_lang");

                    String data = "getRegionFailed + jsonException";
                    try {
                        JSONObject result = new JSONObject();
                        // org.json's put with a null value removes the key, so a parameter the SDK
                        // did not return is absent from the JSON instead of being null.
                        result.put("location", location);
                        result.put("country", country);
                        result.put("lang",lang);
                        result.put("errorMsg", "");
                        data = result.toString();
                    } catch (Exception e) {
                    }

                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_REGION_INFO, data);
                } else {
                    // The failure payload has no location fields. Script code must check errorMsg
                    // before reading them.
                    String data = "getRegionFailed + jsonException";
                    try {
                        JSONObject result = new JSONObject();
                        result.put("errorMsg", "getRegionFailed");
                        data = result.toString();
                    } catch (Exception e) {
                    }

                    UnityUtils.SendLuaEvent(NativeDefine.EVENT_SDK_MANAGER_REGION_INFO, data);
                }
            }
        });

        return "";
    }
}
