/*
 * Checks that each LogManager bridge method returns an empty string and passes its arguments to
 * one SsjjFNSDK call, read back as the text recorded in SsjjFNSDK.calls. setUp rebuilds
 * MainActivity so fresh managers are registered, and clears the recorded calls and the unsupported
 * set. log() then runs one method and joins what it recorded.
 */
package com.zero.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ssjj.fnsdk.core.SsjjFNSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {
    /**
     * Thirteen pay fields, quoted for a JSON array; only payFinish uses them.
     */
    private static final String PRODUCT = "'u1','Gems','60 gems','6','1','10','gem60','gem','o1','s1','hero','r1','12'";

    @Before
    public void setUp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        SsjjFNSDK.calls.clear();
        SsjjFNSDK.unsupported.clear();
    }

    /**
     * Wraps args in brackets, expects "" back and joins every recorded call with "; ", so an extra
     * call shows up in the comparison.
     */
    private static String log(String method, String args) throws Exception {
        SsjjFNSDK.calls.clear();
        assertEquals("", MainActivity.call("LogManager", method, "[" + args + "]"));
        // Runs the work the manager posted to the main looper before the calls are read.
        shadowOf(Looper.getMainLooper()).idle();
        return String.join("; ", SsjjFNSDK.calls);
    }

    @Test
    public void eachLogReachesTheSdk() throws Exception {
        assertEquals("logLoginFinish [suid1]", log("loginFinish", "'suid1'"));
        // The recorded order differs from the bridge order: selectServer('hero','12','s1') arrives
        // as [12, hero, s1].
        assertEquals("logSelectServer [12, hero, s1]", log("selectServer", "'hero','12','s1'"));
        assertEquals("logCreateRole [r1, hero, s1, Server 1]", log("createRole", "'r1','hero','s1','Server 1'"));
        assertEquals("logEnterGame [r1, hero, 12, s1, Server 1]", log("enterGame", "'r1','hero','12','s1','Server 1'"));
        assertEquals("logRoleLevel [13, s1]", log("roleLevelUp", "'13','s1'"));
        // Methods with no arguments record a null params value.
        assertEquals("invoke istar_api_tutorial_begin [null]", log("tutorialBegin", ""));
        assertEquals("invoke istar_api_tutorial_complete [null]", log("tutorialComplete", ""));
        assertEquals("invoke hw_api_logFinishGuide [{hw_param_logFinishGuide_contentId=FFA}]", log("thaiTutorialComplete", ""));
        assertEquals("invoke hw_api_loginServerLog [{hw_param_log_serverId=s1}]", log("hkSelectServer", "'s1'"));
        assertEquals("invoke hw_api_logloadStartBeforeLogin [null]", log("hkBeforeLoad", ""));
        assertEquals("invoke hw_api_logloadFinishBeforeLogin [null]", log("hkAfterLoad", ""));
        assertEquals("invoke hw_api_logClickEnterLog [null]", log("hkEnterGame", ""));
        assertEquals("invoke hw_api_logRoleLoginLog [{hw_param_log_roleName=hero}]", log("hkLoginFinish", "'hero'"));
        assertEquals("invoke hw_api_logPaySuccess [{hw_param_log_money=6, hw_param_order_id=o1}]", log("paySuccess", "'6','o1'"));
        // Only the function name is compared, because replaceAll drops everything from " [" on.
        assertEquals("invoke func_logPayFinish", log("payFinish", PRODUCT).replaceAll(" \\[.*", ""));
        assertEquals("invoke hw_api_logEventLog [{hw_param_logEventName=e1}]", log("logEvent", "'e1'"));
        assertEquals("invoke hw_api_logEventLog [{hw_param_logEventName=e2}]", log("logEventSea", "'e2'"));
        assertEquals("invoke hw_api_logRoleLoginLog [{hw_param_log_roleName=hero, hw_param_log_roleId=r1}]", log("krLoginFinish", "'hero','r1'"));
    }

    @Test
    public void payFinishNeedsSupport() throws Exception {
        // With func_logPayFinish unsupported, payFinish records nothing at all.
        SsjjFNSDK.unsupported.add("func_logPayFinish");
        assertEquals("", log("payFinish", PRODUCT));
    }
}
