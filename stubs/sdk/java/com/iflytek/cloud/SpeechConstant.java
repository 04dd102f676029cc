/* Stand-in for iFlytek MSC's SpeechConstant (com.iflytek.cloud; the SDK is not served): parameter names and values. */
package com.iflytek.cloud;

public class SpeechConstant {

    public static final String APPID = "appid";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TYPE_LOCAL = "local";
    public static final String ENGINE_MODE = "engine_mode";
    public static final String MODE_MSC = "msc";
    public static final String VOICE_NAME = "voice_name";
}
