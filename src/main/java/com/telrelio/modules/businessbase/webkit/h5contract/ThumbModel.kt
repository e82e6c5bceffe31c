/*
 * Holds nullable url, thumb_url, desc and source values, all null until assigned, and @Keep keeps
 * these names through shrinking.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import androidx.annotation.Keep

@Keep
class ThumbModel {
    var url: String? = null//分享连接
    var thumb_url: String? = null//分享缩略图
    var desc: String? = null//分享简介
    var source: Boolean? = null

}
