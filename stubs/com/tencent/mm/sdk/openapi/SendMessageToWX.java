// Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi.SendMessageToWX), which no registry
// serves: the share request the app fills in and hands to IWXAPI.sendReq.
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static final class Req {

        public String transaction;

        public WXMediaMessage message;

        /** 0 sends to a friend, 1 to the timeline. */
        public int scene;
    }
}
