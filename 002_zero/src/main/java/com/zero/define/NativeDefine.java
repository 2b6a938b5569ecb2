/*
 * Declares shared string constants: twenty-two event keys, each a value starting with
 * "NativeDefine.", grouped by the SDK, speech and background managers their names mention, plus
 * five result strings that manager methods hand back to their callers. The class has no methods or
 * state, so every member is a compile-time constant that Java inlines into any class that reads
 * it.
 */
package com.zero.define;

public class NativeDefine {
    /**
     * Event keys are plain strings, so code that matches an event compares these values exactly
     * and is case-sensitive; reuse the constant instead of retyping the text.
     */
    public static final String EVENT_SDK_MANAGER_LOGIN = "NativeDefine.EVENT_SDK_MANAGER_LOGIN";

    public static final String EVENT_SDK_MANAGER_LOGOUT = "NativeDefine.EVENT_SDK_MANAGER_LOGOUT";

    public static final String EVENT_SDK_MANAGER_SWITCH_USER = "NativeDefine.EVENT_SDK_MANAGER_SWITCH_USER";

    public static final String EVENT_SDK_MANAGER_PAY_SUCCESSED = "NativeDefine.EVENT_SDK_MANAGER_PAY_SUCCESSED";

    public static final String EVENT_SDK_MANAGER_PAY_FAILED = "NativeDefine.EVENT_SDK_MANAGER_PAY_FAILED";

    public static final String EVENT_SDK_MANAGER_PAY_CANCEL = "NativeDefine.EVENT_SDK_MANAGER_PAY_CANCEL";

    public static final String EVENT_SDK_MANAGER_SHARE_SUCCESSED = "NativeDefine.EVENT_SDK_MANAGER_SHARE_SUCCESSED";

    public static final String EVENT_SDK_MANAGER_SHARE_FAILED = "NativeDefine.EVENT_SDK_MANAGER_SHARE_FAILED";

    public static final String EVENT_SDK_MANAGER_GGS_LOGIN = "NativeDefine.EVENT_SDK_MANAGER_GGS_LOGIN";

    public static final String EVENT_SDK_MANAGER_GGS_QUIT = "NativeDefine.EVENT_SDK_MANAGER_GSS_QUIT";

    public static final String EVENT_SDK_MANAGER_BIND_SUCCESSED = "NativeDefine.EVENT_SDK_MANAGER_BIND_SUCCESSED";

    public static final String EVENT_SDK_MANAGER_BIND_FAILED = "NativeDefine.EVENT_SDK_MANAGER_BIND_FAILED";

    public static final String EVENT_SDK_MANAGER_DYBISLOGINBYQQ = "NativeDefine.EVENT_SDK_MANAGER_DYBISLOGINBYQQ";

    public static final String EVENT_SDK_MANAGER_ML_SVIPOPEN = "NativeDefine.EVENT_SDK_MANAGER_ML_SVIPOPEN";

    public static final String EVENT_SDK_MANAGER_CHECK_PERMISSION = "NativeDefine.EVENT_SDK_MANAGER_CHECK_PERMISSION";

    public static final String EVENT_SDK_MANAGER_REGION_INFO = "NativeDefine.EVENT_SDK_MANAGER_REGION_INFO";

    public static final String EVENT_SDK_MANAGER_XSLIVE_OPEN = "NativeDefine.EVENT_SDK_MANAGER_XSLIVE_OPEN";

    public static final String EVENT_SDK_MANAGER_XSLIVE_CLOSE = "NativeDefine.EVENT_SDK_MANAGER_XSLIVE_CLOSE";

    /**
     * Speech events, kept as a separate group from the SDK manager keys above.
     */
    public static final String EVENT_SPEECH_MANAGER_IFLYTEK_RETURN = "NativeDefine.EVENT_SPEECH_MANAGER_IFLYTEK_RETURN";

    public static final String EVENT_SPEECH_MANAGER_FN_RETURN = "NativeDefine.EVENT_SPEECH_MANAGER_FN_RETURN";

    public static final String EVENT_SPEECH_MANAGER_VOLUME_CHANGED = "NativeDefine.EVENT_SPEECH_MANAGER_VOLUME_CHANGED";

    public static final String EVENT_BACKGROUND_MANAGER_STATUS_CHANGED = "NativeDefine.EVENT_BACKGROUND_MANAGER_STATUS_CHANGED";

    /**
     * RESULT_TRUE and RESULT_FALSE are the literal texts "true" and "false", so a caller can turn
     * them back into a boolean with Boolean.parseBoolean.
     */
    public static final String RESULT_TRUE = "true";

    public static final String RESULT_FALSE = "false";

    /**
     * LogManager returns this from every method, because its real work runs later on the UI thread
     * and no result exists when the method returns.
     */
    public static final String RESULT_NOTHING = "";

    public static final String RESULT_UNKNOWN = "unknown";

    /**
     * Camel-case value, so a comparison must match "notSupport" exactly.
     */
    public static final String RESULT_NOT_SUPPORT = "notSupport";
}
