// Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi.IWXAPI), which no registry serves.
// Written from the app's callers: ResourceFlipper registers the app, ResourceDetailView asks for
// the supported API level and sends share requests.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean sendReq(SendMessageToWX.Req req);
}
