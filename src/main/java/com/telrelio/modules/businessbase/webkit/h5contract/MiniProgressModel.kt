/*
 * Holds nullable path, userName and type values; @Keep keeps these names through code shrinking.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import androidx.annotation.Keep

@Keep
class MiniProgressModel {
    var path: String? = null//小程序路径
    var userName: String? = null//小程序id
    var type: Int? = null//小程序版本
}
