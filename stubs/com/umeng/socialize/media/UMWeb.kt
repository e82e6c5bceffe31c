// Stand-in for Umeng share's UMWeb (com.umeng.socialize.media), which no registry serves: a web
// page to share.
package com.umeng.socialize.media

class UMWeb(val url: String?) : BaseMediaObject() {
    var title: String? = null
    var description: String? = null
}
