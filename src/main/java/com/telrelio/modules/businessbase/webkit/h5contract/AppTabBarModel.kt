/*
 * Kept holder of a nullable tab name and an index within that tab.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import androidx.annotation.Keep

@Keep
class AppTabBarModel {
    // 跳转到哪个栏目
    var tab: String? = null

    // 当前栏目的第几个
    var index: Int? = null
}
