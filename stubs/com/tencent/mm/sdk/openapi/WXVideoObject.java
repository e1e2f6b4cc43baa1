// Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi.WXVideoObject), which no registry
// serves: a shared video, by its address.
package com.tencent.mm.sdk.openapi;

public class WXVideoObject implements WXMediaMessage.IMediaObject {

    public String videoUrl;
}
