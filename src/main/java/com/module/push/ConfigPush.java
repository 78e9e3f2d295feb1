/*
 * Holds static app credentials for each vendor push service, which PushInit reads when it
 * registers.
 */
package com.module.push;

/**
 * 配置推送
 */
public class ConfigPush {
    /**
     * 小米
     */
    public static final String XM_APP_ID = "YOUR_XM_APP_ID";
    public static final String XM_APP_KEY = "YOUR_XM_APP_KEY";
    /**
     * 华为
     */
    public static final String HW_APP_ID = "YOUR_HW_APP_ID";
    /**
     * OPPO
     */
    public static String OP_APP_KEY = "YOUR_OP_APP_KEY";
    /**
     * The OPPO values are not final, so they can be reassigned before OPPushInit uses them.
     */
    public static String OP_APP_SECRET = "YOUR_OP_APP_SECRET";

}
