package com.ssjj.fnsdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.ssjj.fnsdk.core.entity.SsjjFNProduct;
import com.ssjj.fnsdk.core.entity.SsjjFNUser;
import com.ssjj.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.ssjj.fnsdk.core.listener.SsjjFNExitListener;
import com.ssjj.fnsdk.core.listener.SsjjFNPayListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUpdateListener;
import com.ssjj.fnsdk.core.listener.SsjjFNUserListener;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Stand-in of the channel SDK (sign-in, billing and channel services). It prints and records each
 * call in {@link #calls}. Sign-in is a dialog that asks for a user name, billing answers unpaid,
 * and invoke answers what a test set in {@link #answers}, else code 0; checkPermissions and
 * hw_api_getRegionInfo do their real work.
 */
public class SsjjFNSDK {
    private static final SsjjFNSDK instance = new SsjjFNSDK();

    public static final List<String> calls = new ArrayList<>();
    /** Functions that isSurportFunc denies. */
    public static final Set<String> unsupported = new HashSet<>();
    /** Answers of invoke, by function name. */
    public static final Map<String, Consumer<SsjjFNListener>> answers = new HashMap<>();
    /** How checkAndUpdateVersion answers. */
    public static Consumer<SsjjFNUpdateListener> update = SsjjFNUpdateListener::onNotNewVersion;
    /** How pay answers: unpaid. */
    public static Consumer<SsjjFNPayListener> payment = listener -> listener.onFailed("unpaid");

    private SsjjFNUserListener userListener;

    public static SsjjFNSDK getInstance() {
        return instance;
    }

    public static void record(String what, Object... args) {
        String line = args.length == 0 ? what : what + " " + Arrays.toString(args);
        System.out.println("FNSDK " + line);
        calls.add(line);
    }

    public boolean isSurportFunc(String name) {
        return !unsupported.contains(name);
    }

    public void setUserListener(SsjjFNUserListener listener) {
        userListener = listener;
    }

    public void login(Activity activity) {
        signIn(activity, false);
    }

    public void switchUser(Activity activity) {
        signIn(activity, true);
    }

    private void signIn(Activity activity, final boolean switching) {
        record(switching ? "switchUser" : "login");
        final EditText name = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("登录").setView(name).setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = name.getText().toString().trim();
                    if (text.isEmpty()) {
                        userListener.onLoginFailed("empty name");
                        return;
                    }
                    SsjjFNUser user = new SsjjFNUser();
                    user.name = text;
                    user.uid = String.valueOf(text.hashCode() & 0x7fffffff);
                    user.ext = "";
                    if (switching) {
                        userListener.onSwitchUser(user);
                    } else {
                        userListener.onLoginSucceed(user);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> userListener.onLoginCancel())
                .show();
    }

    public void logout(Activity activity) {
        record("logout");
        userListener.onLogout();
    }

    public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
        record("pay", product.productId, product.price, product.rate);
        payment.accept(listener);
    }

    public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener) {
        record("checkAndUpdateVersion");
        update.accept(listener);
    }

    public void showPlatformExitDialog(final SsjjFNExitDialogListener listener) {
        record("showPlatformExitDialog");
        new AlertDialog.Builder(UnityPlayer.currentActivity).setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .show();
    }

    public void exit(SsjjFNExitListener listener) {
        record("exit");
        listener.onCompleted();
    }

    public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
        record("invoke " + func, params);
        if (listener == null) {
            return;
        }
        Consumer<SsjjFNListener> answer = answers.get(func);
        SsjjFNParams result = new SsjjFNParams();
        if (answer != null) {
            answer.accept(listener);
        } else if ("checkPermissions".equals(func)) {
            int code = 0;
            for (String permission : params.get("permissions").split(",")) {
                if (activity.checkSelfPermission(permission.trim()) != PackageManager.PERMISSION_GRANTED) {
                    code = 1;
                }
            }
            listener.onCallback(code, "", result);
        } else if ("hw_api_getRegionInfo".equals(func)) {
            Locale locale = Locale.getDefault();
            result.put("hw_param_location", locale.getDisplayCountry(Locale.ENGLISH));
            result.put("hw_param_country", locale.getCountry());
            result.put("hw_param_lang", locale.getLanguage());
            listener.onCallback(1, "", result);
        } else {
            listener.onCallback(0, "", result);
        }
    }

    public void setOauthData(Activity activity, String content) {
        record("setOauthData", content);
    }

    public void showFloatBar(Activity activity) {
        record("showFloatBar");
    }

    public void hideFloatBar(Activity activity) {
        record("hideFloatBar");
    }

    public void logLoginFinish(String suid) {
        record("logLoginFinish", suid);
    }

    public void logSelectServer(String roleLevel, String roleName, String serverId) {
        record("logSelectServer", roleLevel, roleName, serverId);
    }

    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
        record("logCreateRole", roleId, roleName, serverId, serverName);
    }

    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        record("logEnterGame", roleId, roleName, roleLevel, serverId, serverName);
    }

    public void logRoleLevel(String roleLevel, String serverId) {
        record("logRoleLevel", roleLevel, serverId);
    }
}
