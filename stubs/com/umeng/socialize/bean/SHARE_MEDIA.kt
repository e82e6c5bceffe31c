// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean), which no registry serves:
// the share targets that the callers name.
package com.umeng.socialize.bean

enum class SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
