/*
 * Exercises SdkManager's bridge methods through MainActivity.call, using SsjjFNSDK, UnityPlayer
 * and FNInfo classes that record what they get and whose static lists and hooks every test resets.
 * SDK calls appear as strings in SsjjFNSDK.calls, and messages to Unity as arrays in
 * UnityPlayer.messages, where [1] is the method and [2] the argument. The SDK's replies are set
 * through update, payment and answers. Every MainActivity start records FNShare.init and
 * checkAndUpdateVersion first, which is why many index ranges begin at 2.
 */
package com.zero.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.ssjj.fnsdk.core.FNInfo;
import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.entity.SsjjFNTag;
import com.ssjj.fnsdk.core.listener.SsjjFNUpdateListener;
import com.unity3d.player.UnityPlayer;
import com.zero.manager.sdk.SdkManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * Prefix of every SdkManager event name; tests append LOGIN, PAY_FAILED and so on.
     */
    private static final String EVENT = "NativeDefine.EVENT_SDK_MANAGER_";
    /**
     * pay forwards the 7th, 4th and 6th of these fields (gem60, 6 and 10) to the SDK, as
     * payAnswersUnpaidOrCancelled checks.
     */
    private static final String PAY = "['u1','Gems','60 gems','6','1','10','gem60','gem','o1','s1','hero','r1','12']";
    private Activity activity;

    @Before
    public void setUp() {
        UnityPlayer.messages.clear();
        SsjjFNSDK.calls.clear();
        SsjjFNSDK.unsupported.clear();
        SsjjFNSDK.answers.clear();
        // Defaults: the version check reports no new version, and any payment fails with "unpaid";
        // tests replace these before calling start() again.
        SsjjFNSDK.update = SsjjFNUpdateListener::onNotNewVersion;
        SsjjFNSDK.payment = listener -> listener.onFailed("unpaid");
        FNInfo.values.clear();
        // Must come after the hooks are set, since starting the activity runs the version check at
        // once.
        start();
    }

    private void start() {
        // Each build registers new managers in MainActivity's static map, replacing the earlier
        // ones.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String call(String method, String args) throws Exception {
        String ret = MainActivity.call("SdkManager", method, args);
        // Idles so that the SDK replies and Unity messages posted by the call are in place when
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return ret;
    }

    /** The last message to Unity, as a JSON array for SendLuaEvent. */
    private static JSONArray event() throws JSONException {
        // Throws when no message was sent; m[2] is the JSON array built by SendLuaEvent.
        String[] m = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        assertEquals("SendLuaEvent", m[1]);
        return new JSONArray(m[2]);
    }

    private static JSONObject data(String name) throws JSONException {
        JSONArray e = event();
        assertEquals(EVENT + name, e.getString(0));
        // The event's second element is itself JSON text, so it is parsed again as an object.
        return new JSONObject(e.getString(1));
    }

    private static void answer(String func, int code, String key, String value) {
        // Each canned answer calls back once, with the given code, an empty message and params
        // that hold the single key and value.
        SsjjFNSDK.answers.put(func, listener -> {
            SsjjFNParams params = new SsjjFNParams();
            params.put(key, value);
            listener.onCallback(code, "", params);
        });
    }

    private static void signIn(String name, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertExited() {
        // Both checks are needed: finish() marks the activity, and ShadowProcess records the
        // process kill separately.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void startChecksVersionAndRetriesHoldingLogin() throws Exception {
        // These are the two calls from setUp's start(), made before the network-error case
        // rebuilds the activity.
        assertEquals("[FNShare.init, checkAndUpdateVersion]", SsjjFNSDK.calls.toString());
        SsjjFNSDK.update = SsjjFNUpdateListener::onNetWorkError;
        start();
        call("login", "[]");
        // A failed check turns the login into a retry prompt showing 521, and the SDK login is
        // held back.
        assertEquals("检查更新网络错误(521)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(SsjjFNSDK.calls.contains("login"));
        // Set before the retry, so that the second check passes and the held login goes through.
        SsjjFNSDK.update = SsjjFNUpdateListener::onCancelNormalUpdate;
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SsjjFNSDK.calls.contains("login"));
    }

    @Test
    public void updateDownloadIsToldToUnity() throws Exception {
        SsjjFNSDK.update = SsjjFNUpdateListener::onForceUpdateLoading;
        start();
        String[] m = UnityPlayer.messages.get(0);
        // A forced update that is still loading is told to Unity first, and getIsDowningApk then
        // returns "1".
        assertEquals("callback_CheckUpdateDownload 1", m[1] + " " + m[2]);
        assertEquals("1", call("getIsDowningApk", "[]"));
    }

    @Test
    public void cancelledForcedUpdateExitsThroughSdk() {
        SsjjFNSDK.update = SsjjFNUpdateListener::onCancelForceUpdate;
        start();
        // Cancelling a forced update records FNShare.release and exit and ends the process, with
        // no bridge call needed.
        assertTrue(SsjjFNSDK.calls.containsAll(java.util.Arrays.asList("FNShare.release", "exit")));
        assertExited();
    }

    @Test
    public void loginAnswersSucceededFailedOrCancelled() throws Exception {
        call("login", "[]");
        signIn("hero", AlertDialog.BUTTON_POSITIVE);
        JSONObject user = data("LOGIN");
        assertEquals("hero", user.getString("name"));
        assertEquals("", user.getString("errorMsg"));
        call("login", "[]");
        // An empty name fails with 登陆失败 and an ext ending in " empty name"; the negative button
        // gives 登陆已取消.
        signIn("", AlertDialog.BUTTON_POSITIVE);
        assertEquals("登陆失败", data("LOGIN").getString("errorMsg"));
        assertTrue(data("LOGIN").getString("ext").endsWith(" empty name"));
        call("login", "[]");
        signIn("hero", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("登陆已取消", data("LOGIN").getString("errorMsg"));
    }

    @Test
    public void switchUserSwitchesThroughSdk() throws Exception {
        call("switchUser", "[]");
        signIn("other", AlertDialog.BUTTON_POSITIVE);
        assertEquals("other", data("SWITCH_USER").getString("name"));
    }

    @Test
    public void switchUserChannelChoices() throws Exception {
        FNInfo.values.put("RawFNPTag", "4399jm");
        // With tag 4399jm, switchUser sends the bind info from the canned
        // 4399SenselessAccountSetFunc answer as a LoginEvent.SDK_BIND_STATUS event.
        answer("4399SenselessAccountSetFunc", 0, "4399_param_get_bindinfo", "138");
        call("switchUser", "[]");
        assertEquals("[\"LoginEvent.SDK_BIND_STATUS\",\"138\"]", event().toString());

        FNInfo.values.put("RawFNPTag", "manling");
        // With tag manling, switchUser logs out through the SDK and sends LOGOUT with an empty
        // uid.
        call("switchUser", "[]");
        assertTrue(SsjjFNSDK.calls.contains("logout"));
        assertEquals("", data("LOGOUT").getString("uid"));

        SsjjFNSDK.calls.clear();
        UnityPlayer.messages.clear();
        FNInfo.values.clear();
        SsjjFNSDK.unsupported.add(SsjjFNTag.FUNC_switchUser);
        SsjjFNSDK.unsupported.add(SsjjFNTag.FUNC_logout);
        // With no tag and neither switchUser nor logout supported, LOGOUT is still sent but no SDK
        // call is made.
        call("switchUser", "[]");
        assertEquals("", data("LOGOUT").getString("name"));
        assertTrue(SsjjFNSDK.calls.isEmpty());
    }

    @Test
    public void switchUserBeforeVersionCheckIsDropped() throws Exception {
        // A listener that never answers keeps the version check open, and a switchUser made
        // meanwhile is dropped rather than held as login is.
        SsjjFNSDK.update = listener -> { };
        start();
        call("switchUser", "[]");
        assertFalse(SsjjFNSDK.calls.contains("switchUser"));
    }

    @Test
    public void payAnswersUnpaidOrCancelled() throws Exception {
        // pay returns "" at once, and the result arrives later as an event: PAY_FAILED carrying
        // the failure text, or PAY_CANCEL with no data.
        assertEquals("", call("pay", PAY));
        assertEquals("[\"" + EVENT + "PAY_FAILED\",\"unpaid\"]", event().toString());
        assertTrue(SsjjFNSDK.calls.contains("pay [gem60, 6, 10]"));
        SsjjFNSDK.payment = listener -> listener.onCancel();
        call("pay", PAY);
        assertEquals("[\"" + EVENT + "PAY_CANCEL\"]", event().toString());
    }

    @Test(expected = JSONException.class)
    public void shortArgumentsThrowToTheCaller() throws Exception {
        // Too few fields make the JSONArray read fail, and MainActivity.call rethrows the
        // JSONException unwrapped.
        call("pay", "['u1']");
    }

    @Test
    public void assistantShowsAndClosesWhenSupported() throws Exception {
        call("showAssistant", "[]");
        call("closeAssistant", "[]");
        SsjjFNSDK.unsupported.add(SsjjFNTag.FUNC_showFloatBar);
        call("showAssistant", "[]");
        // The sublist from index 2 skips start's two calls; once showFloatBar is unsupported,
        // showAssistant records nothing.
        assertEquals("[showFloatBar, hideFloatBar]", SsjjFNSDK.calls.subList(2, SsjjFNSDK.calls.size()).toString());
    }

    @Test
    public void fnInfoIsJson() throws Exception {
        FNInfo.values.put("FNPTag", "hk");
        FNInfo.values.put("projectId", "p9");
        JSONObject info = new JSONObject(call("getFnInfo", "[]"));
        assertEquals("hk", info.getString("FNPTag"));
        assertEquals("p9", info.getString("projectId"));
        // A key that FNInfo lacks, cid here, comes back as "".
        assertEquals("", info.getString("cid"));
    }

    @Test
    public void exitGoesThroughSdkAfterInit() throws Exception {
        call("exit", "[]");
        assertTrue(SsjjFNSDK.calls.contains("exit"));
        assertExited();
    }

    @Test
    public void exitBeforeInitSkipsSdk() throws Exception {
        SsjjFNSDK.calls.clear();
        // A manager that was never started skips the SDK exit but still ends the activity and the
        // process.
        new SdkManager().exit(new JSONArray());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SsjjFNSDK.calls.isEmpty());
        assertExited();
    }

    @Test
    public void backKeyUsesPlatformDialog() throws Exception {
        // The test confirms the newest alert, then expects both the platform exit dialog call and
        // a full exit.
        call("onKeycodeBack", "[]");
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SsjjFNSDK.calls.contains("showPlatformExitDialog"));
        assertExited();
    }

    @Test
    public void backKeyWithoutPlatformDialogAsksLocally() throws Exception {
        SsjjFNSDK.unsupported.add(SsjjFNTag.FUNC_showPlatformExitDialog);
        call("onKeycodeBack", "[]");
        // Without the platform dialog a local confirm appears; its negative button keeps the game
        // running, and its positive button exits.
        assertEquals("确定退出游戏吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        call("onKeycodeBack", "[]");
        click(AlertDialog.BUTTON_POSITIVE);
        assertExited();
    }

    @Test
    public void giftCodeIsLoggedWhenSupported() throws Exception {
        call("giftCodeUpload", "['u1','r1','hero','12','s1','Server 1','GIFT']");
        // Index 2 is the first call after start's two; the seven args fill the logGiftCodeActive
        // params, from uid through giftCode.
        assertTrue(SsjjFNSDK.calls.get(2).startsWith("invoke logGiftCodeActive [{uid=u1, roleId=r1"));
        assertTrue(SsjjFNSDK.calls.get(2).endsWith("giftCode=GIFT}]"));
        SsjjFNSDK.unsupported.add("logGiftCodeActive");
        call("giftCodeUpload", "['u1','r1','hero','12','s1','Server 1','GIFT']");
        // When unsupported, the second upload records nothing, so the count stays 3.
        assertEquals(3, SsjjFNSDK.calls.size());
    }

    @Test
    public void flags() throws Exception {
        // The flags come back as strings.
        assertEquals("true", call("isSDKEnabled", "[]"));
        assertEquals("0", call("getIsDowningApk", "[]"));
        assertEquals("false", call("isAqyStart", "[]"));
    }

    @Test
    public void oauthIsPassedOn() throws Exception {
        call("setOauth", "['token1']");
        call("setOauth", "[]");
        // setOauth with no args still calls setOauthData, with an empty list.
        assertEquals("[setOauthData [token1], setOauthData []]", SsjjFNSDK.calls.subList(2, 4).toString());
    }

    @Test
    public void bindStatusCodes() throws Exception {
        // The callback codes map as follows: 5 gives the bind info value ("138"), 4 gives "false"
        // and 0 gives "unknown"; isBindPhone itself returns the same fixed text every time.
        String[] expected = {"138", "false", "unknown"};
        int[] codes = {5, 4, 0};
        for (int i = 0; i < codes.length; i++) {
            answer("4399SenselessGetBindInfo", codes[i], "4399_param_get_bindinfo", "138");
            assertEquals("returnByIsBindPhone", call("isBindPhone", "[]"));
            assertEquals("[\"LoginEvent.SDK_BIND_STATUS\",\"" + expected[i] + "\"]", event().toString());
        }
        UnityPlayer.messages.clear();
        // Code 3 sends no event at all.
        answer("4399SenselessGetBindInfo", 3, "", "");
        call("isBindPhone", "[]");
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void bindTempAccountCodes() throws Exception {
        answer("hw_api_bindTempAccount", 1, "hw_param_bind_username", "hero");
        call("bindTempAccount", "[]");
        assertEquals("[\"" + EVENT + "BIND_SUCCESSED\"]", event().toString());
        // Without a canned answer, the bind fails.
        SsjjFNSDK.answers.clear();
        call("bindTempAccount", "[]");
        assertEquals("[\"" + EVENT + "BIND_FAILED\"]", event().toString());
    }

    @Test
    public void googleGameServices() throws Exception {
        answer("hw_api_googleService_connect", 1, "", "");
        answer("hw_api_googleService_disconnect", 1, "", "");
        // GGS_LOGIN and GSS_QUIT are matched exactly as spelled.
        call("ggsLogin", "[]");
        assertEquals("[\"" + EVENT + "GGS_LOGIN\"]", event().toString());
        call("ggsQuit", "[]");
        assertEquals("[\"" + EVENT + "GSS_QUIT\"]", event().toString());
        call("ggsRank", "[]");
        call("ggsAchievement", "[]");
        call("ggsUnLockAchievement", "['a1']");
        call("ggsSubmitRank", "['b1','99']");
        // The four show and submit calls sit at indexes 4 to 7, after start's two calls and the
        // two Google connection calls.
        assertEquals("[invoke hw_api_googleService_showLeaderboards [null], invoke hw_api_googleService_showAchievements [null], "
                + "invoke hw_api_googleService_unLockAchievement [{hw_param_google_achievementId=a1}], "
                + "invoke hw_api_googleService_submitLeaderboardScore [{hw_param_google_leaderboardId=b1, hw_param_google_score=99}]]",
                SsjjFNSDK.calls.subList(4, 8).toString());
    }

    @Test
    public void googleConnectFailureWarns() throws Exception {
        // With no connect answer, a warning alert appears and nothing reaches Unity.
        call("ggsLogin", "[]");
        assertEquals("连接Google Game Service失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void googlePlayOpensStorePage() throws Exception {
        call("openGooglePlay", "[]");
        // The activity starts an intent whose data is the Google Play store page for this app's
        // package.
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        call("storePraiseGuide", "[]");
        assertEquals("invoke hw_api_storePraiseGuide [null]", SsjjFNSDK.calls.get(2));
    }

    @Test
    public void channelSpecials() throws Exception {
        // Without an answer, dybIsLoginByQQ reports "true"; an answer with code 1 turns it to
        // "false".
        call("dybIsLoginByQQ", "[]");
        assertEquals("true", event().getString(1));
        answer("dyb_isLoginByQQ", 1, "", "");
        call("dybIsLoginByQQ", "[]");
        assertEquals("false", event().getString(1));
        answer("hw_api_facebookShareAndLike", 1, "", "");
        call("fbShareAndLike", "['r1','s1']");
        assertEquals("[\"" + EVENT + "SHARE_SUCCESSED\"]", event().toString());
        answer("xs_signIn", 2, "", "");
        call("xsSignIn", "['s1','r1','hero']");
        assertEquals("[\"" + EVENT + "XSLIVE_CLOSE\"]", event().toString());
        answer("ml_checkSuperVip", 1, "", "");
        call("mlCheckSuperVip", "['hero','12','s1','r1','600','3']");
        assertEquals("[\"" + EVENT + "ML_SVIPOPEN\"]", event().toString());
        // Every method gets the same two args, but only dybQzonePay passes them on.
        for (String method : new String[]{"dybQzonePay", "customDialog", "showEventPage", "showCafePage", "xsOpenLives", "xsSignOut", "mlOpenWebus"}) {
            call(method, "['s1','r1']");
        }
        // Indexes 7 to 13 hold the loop's seven calls.
        assertEquals("[invoke dyb_qzonePay [{serverId=s1, roleId=r1}], invoke kr_api_customDialog [null], "
                + "invoke kr_api_showActivityFullBanner [null], invoke kr_api_cafe_showCafePage [null], invoke xs_openLives [null], "
                + "invoke xs_signOut [null], invoke ml_openWebus [null]]", SsjjFNSDK.calls.subList(7, 14).toString());
    }

    @Test
    public void permissionsAreChecked() throws Exception {
        // The first arg is passed through, and the second names the permission to check.
        String args = "['need','" + Manifest.permission.CAMERA + "']";
        call("checkPermissions", args);
        // While the permission is denied, errorMsg is checkPermissionsFailed; after the grant, the
        // permission name comes back.
        assertEquals("checkPermissionsFailed", data("CHECK_PERMISSION").getString("errorMsg"));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        call("checkPermissions", args);
        assertEquals(Manifest.permission.CAMERA, data("CHECK_PERMISSION").getString("permission"));
    }

    @Test
    public void webViewOpensWhenSupported() throws Exception {
        call("showWebView", "[]");
        SsjjFNSDK.unsupported.add("showWebView");
        call("showWebView", "[]");
        // showWebView opens once with webType yinsi; when unsupported, the second call records
        // nothing.
        assertEquals("[invoke showWebView [{webType=yinsi}]]", SsjjFNSDK.calls.subList(2, SsjjFNSDK.calls.size()).toString());
    }

    @Test
    public void regionInfo() throws Exception {
        call("getRegionInfo", "[]");
        JSONObject region = data("REGION_INFO");
        // Without an answer, the region comes from the default Locale with an empty errorMsg; a
        // code-0 answer gives getRegionFailed.
        assertEquals(Locale.getDefault().getCountry(), region.getString("country"));
        assertEquals("", region.getString("errorMsg"));
        answer("hw_api_getRegionInfo", 0, "", "");
        call("getRegionInfo", "[]");
        assertEquals("getRegionFailed", data("REGION_INFO").getString("errorMsg"));
    }
}
