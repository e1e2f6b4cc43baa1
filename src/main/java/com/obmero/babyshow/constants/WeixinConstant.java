/*
 * Holds an app id string and a minimum client version number used for timeline sharing.
 */
package com.obmero.babyshow.constants;

public class WeixinConstant {

    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * 支持微信朋友圈分享的版本号
     */
    public static final int TIMELINE_SUPPORTED_VERSION = 553779201;

}
