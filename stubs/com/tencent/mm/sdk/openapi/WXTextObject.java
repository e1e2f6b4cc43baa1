// Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi.WXTextObject), which no registry
// serves: the text of a shared note.
package com.tencent.mm.sdk.openapi;

public class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;
}
