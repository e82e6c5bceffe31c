/*
 * Carries one nullable Int flag, isRefresh, which stays null until it is set.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import androidx.annotation.Keep

@Keep
class PageQuitModel {
    //是否刷新
    var isRefresh: Int? = null
}
