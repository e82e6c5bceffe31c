// Stand-in for the WeChat open SDK's WXMediaMessage (com.tencent.mm.opensdk.modelmsg), which no
// registry serves: a message from WeChat, with the field that the callers read.
package com.tencent.mm.opensdk.modelmsg

class WXMediaMessage {
    @JvmField
    var messageExt: String? = null
}
