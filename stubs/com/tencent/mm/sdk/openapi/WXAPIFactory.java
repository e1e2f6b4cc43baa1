// Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which no registry
// serves. The API it makes keeps what it is sent on this device instead of handing it to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WXAPIFactory {

    /** The API level this stand-in takes messages at, timeline (scene 1) included. */
    static final int SUPPORTED_API = 0x21020001;

    private static final List<SendMessageToWX.Req> SENT = new ArrayList<SendMessageToWX.Req>();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalApi(appId);
    }

    /** The requests taken so far, oldest first. */
    public static synchronized List<SendMessageToWX.Req> sentRequests() {
        return Collections.unmodifiableList(new ArrayList<SendMessageToWX.Req>(SENT));
    }

    private static final class LocalApi implements IWXAPI {

        private final String appId;

        private String registeredAppId;

        LocalApi(String appId) {
            this.appId = appId;
        }

        public boolean registerApp(String appId) {
            if (appId == null || !appId.equals(this.appId)) {
                return false;
            }
            registeredAppId = appId;
            return true;
        }

        public int getWXAppSupportAPI() {
            // Nothing answers an app that has not registered.
            return registeredAppId == null ? 0 : SUPPORTED_API;
        }

        public boolean sendReq(SendMessageToWX.Req req) {
            if (registeredAppId == null || req == null || req.message == null
                    || req.message.mediaObject == null) {
                return false;
            }
            synchronized (WXAPIFactory.class) {
                SENT.add(req);
            }
            return true;
        }
    }
}
