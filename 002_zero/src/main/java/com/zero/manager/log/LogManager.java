/*
 * Forwards game analytics calls to the SsjjFNSDK and SsjjFNSpecial logging APIs; each call arrives
 * as a JSONArray of positional string arguments. Every public method first reads its arguments
 * with getString on the calling thread, so a missing index throws JSONException to the caller
 * before anything is scheduled. It then posts a Runnable to the Unity activity's UI thread, which
 * builds any SsjjFNParams or SsjjFNProduct and makes the SDK call, and returns RESULT_NOTHING at
 * once without waiting. The class keeps no fields; UnityPlayer.currentActivity is dereferenced at
 * call time and read again when each Runnable runs.
 */
package com.zero.manager.log;

import static com.zero.define.NativeDefine.RESULT_NOTHING;

import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.SsjjFNSpecial;
import com.ssjj.fnsdk.core.entity.SsjjFNProduct;
import com.unity3d.player.UnityPlayer;
import com.zero.main.BaseManager;
import com.zero.tools.ZLogger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Support method list:
 * 1. LoginFinish
 * 2. SelectServer
 * 3. EnterGame
 * 4. CreateRole
 * 5. RoleLevelUp
 * 6. TutorialBegin
 * 7. TutorialComplete
 * 8. ThaiTutorialComplete
 * 9. HKSelectServer
 * 10. HKBeforeLoad
 * 11. HKAfterLoad
 * 12. HKEnterGame
 * 13. HKLoginFinish
 * 14. PaySuccess
 * 15. PayFinish
 * 16. LogEvent
 * 17. LogEventSea
 * 18. KRLoginFinish
 */
public class LogManager extends BaseManager {
    /**
     * Expects data = [suid]; only index 0 is read, and any extra elements are ignored.
     */
    public String loginFinish(JSONArray data) throws JSONException {
        // 解析data
        final String suid = data.getString(0);
        // 异步执行
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSDK.getInstance().logLoginFinish(suid);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Expects data = [roleName, roleLevel, serverId].
     */
    public String selectServer(JSONArray data) throws JSONException {
        // 调用具体接口
        final String roleName = data.getString(0);
        final String roleLevel = data.getString(1);
        final String serverId = data.getString(2);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK takes the level first and the name second, the reverse of the JSON
                // order; keep this swap if either order changes.
                SsjjFNSDK.getInstance().logSelectServer(roleLevel, roleName, serverId);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Expects data = [roleId, roleName, serverId, serverName], passed to the SDK in that same
     * order.
     */
    public String createRole(JSONArray data) throws JSONException {
        // 调用具体接口
        final String roleId = data.getString(0);
        final String roleName = data.getString(1);
        final String serverId = data.getString(2);
        final String serverName = data.getString(3);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Expects five elements: [roleId, roleName, roleLevel, serverId, serverName], forwarded in
     * that order.
     */
    public String enterGame(JSONArray data) throws JSONException {
        // 调用具体接口
        final String roleId = data.getString(0);
        final String roleName = data.getString(1);
        final String roleLevel = data.getString(2);
        final String serverId = data.getString(3);
        final String serverName = data.getString(4);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Expects data = [roleLevel, serverId].
     */
    public String roleLevelUp(JSONArray data) throws JSONException {
        // 调用具体接口
        final String roleLevel = data.getString(0);
        final String serverId = data.getString(1);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Ignores data entirely; the call is sent with null params and a null callback, so no outcome
     * is reported back.
     */
    public String tutorialBegin(JSONArray data) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "istar_api_tutorial_begin", null, null);
            }
        });
        return RESULT_NOTHING;
    }

    public String tutorialComplete(JSONArray data) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "istar_api_tutorial_complete", null, null);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Ignores data and always sends the same fixed content id.
     */
    public String thaiTutorialComplete(JSONArray data) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                params.put("hw_param_logFinishGuide_contentId", "FFA");
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_logFinishGuide", params, null);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Expects data = [serverId], sent under the single parameter key below.
     */
    public String hkSelectServer(JSONArray data) throws JSONException {
        // 调用具体接口
        final String serverId = data.getString(0);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                params.put("hw_param_log_serverId", serverId);
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_loginServerLog",
                        params, null);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Takes no arguments; forms a pair with hkAfterLoad, and callers are expected to send this one
     * first.
     */
    public String hkBeforeLoad(JSONArray data) throws JSONException {
        // 调用具体接口
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_logloadStartBeforeLogin",
                        null, null);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Counterpart of hkBeforeLoad, with no arguments and no params.
     */
    public String hkAfterLoad(JSONArray data) throws JSONException {
        // 调用具体接口
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_logloadFinishBeforeLogin",
                        null, null);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Ignores data; sends the click-enter log with no parameters.
     */
    public String hkEnterGame(JSONArray data) throws JSONException {
        // 调用具体接口
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_logClickEnterLog", null, null);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Expects data = [roleName]; uses the same SDK API as krLoginFinish but without a role id.
     */
    public String hkLoginFinish(JSONArray data) throws JSONException {
        // 调用具体接口
        final String roleName = data.getString(0);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                params.put("hw_param_log_roleName", roleName);
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_logRoleLoginLog", params, null);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Expects data = [amount, orderId]; the amount stays a string and is never parsed here.
     */
    public String paySuccess(JSONArray data) throws JSONException {
        // 解析data
        final String amount = data.getString(0);
        final String orderId = data.getString(1);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                params.put("hw_param_log_money", amount);
                params.put("hw_param_order_id", orderId);
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_logPaySuccess", params, null);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Expects exactly thirteen positional elements, indices 0 to 12, in the order read below; for
     * example, index 5 is the rate and index 9 is the server id. A shorter array fails at the
     * first missing index with JSONException, before anything is posted.
     */
    public String payFinish(JSONArray data) throws JSONException {
        // 解析data
        final String uid = data.getString(0);
        final String productName = data.getString(1);
        final String productDesc = data.getString(2);
        final String price = data.getString(3);
        final String productCount = data.getString(4);
        final String rate = data.getString(5);
        final String productId = data.getString(6);
        final String coinName = data.getString(7);
        final String callbackInfo = data.getString(8);
        final String serverId = data.getString(9);
        final String roleName = data.getString(10);
        final String roleId = data.getString(11);
        final String level = data.getString(12);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNProduct product = new SsjjFNProduct();
                product.uid = uid;
                product.productName = productName;
                product.productDesc = productDesc;
                product.price = price;
                product.productCount = productCount;
                // Only rate is converted: "10" becomes 10, but a non-integer such as "1.5" throws
                // NumberFormatException inside the Runnable on the UI thread, after payFinish has
                // already returned, so the caller never sees it.
                product.rate = Integer.parseInt(rate);
                product.productId = productId;
                product.coinName = coinName;
                product.callbackInfo = callbackInfo;
                product.serverId = serverId;
                product.roleName = roleName;
                product.roleId = roleId;
                product.level = level;
                // Checks that the SDK supports the function first; if it does not, only a warning
                // is logged and no pay record is sent.
                if (SsjjFNSDK.getInstance().isSurportFunc("func_logPayFinish")) {
                    ZLogger.Warning("java端调用func_logPayFinish");
                    SsjjFNParams params = new SsjjFNParams();
                    // The product object goes in via putObj, while the order environment below is
                    // a fixed string sent on every call.
                    params.putObj("param_pay_productinfo", product);
                    params.put("param_order_env", "1|1");
                    SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "func_logPayFinish", params, null);
                } else {
                    ZLogger.Warning("java端不支持func_logPayFinish");
                }
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Expects data = [eventName].
     */
    public String logEvent(JSONArray data) throws JSONException {
        // 解析data
        final String eventName = data.getString(0);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                params.put("hw_param_logEventName", eventName);
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_logEventLog", params, null);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Sends the same API with the same parameter key as logEvent, so the two produce identical SDK
     * calls for the same event name.
     */
    public String logEventSea(JSONArray data) throws JSONException {
        // 解析data
        final String eventName = data.getString(0);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                params.put("hw_param_logEventName", eventName);
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_logEventLog", params, null);
            }
        });
        return RESULT_NOTHING;
    }

    /**
     * Expects data = [roleName, roleId]; it shares the hkLoginFinish API and adds the role id
     * parameter.
     */
    public String krLoginFinish(JSONArray data) throws JSONException {
        // 调用具体接口
        final String roleName = data.getString(0);
        final String roleId = data.getString(1);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                params.put("hw_param_log_roleName", roleName);
                params.put("hw_param_log_roleId", roleId);
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "hw_api_logRoleLoginLog", params, null);
            }
        });
        return RESULT_NOTHING;
    }
}
