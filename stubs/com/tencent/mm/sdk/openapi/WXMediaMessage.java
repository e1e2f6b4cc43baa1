// Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi.WXMediaMessage), which no registry
// serves: a shared message with its text, image or video object.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    /** What a message carries: WXTextObject, WXImageObject or WXVideoObject. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;

    public String title;

    public String description;

    public byte[] thumbData;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
