/*
 * Holds a uid and an Int status that, unlike the other models, are non-null and default to an
 * empty string and zero.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import androidx.annotation.Keep

/**
 * webview中的关注状态
 */
@Keep
class UserFollowStatue {
    var uid:String=""

    //关注状态
    var newStatue: Int = 0
}
