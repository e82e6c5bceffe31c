/*
 * Holds three nullable Int values, surplus, isRefresh and returnPage, which any code can read but
 * only this class can set.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import androidx.annotation.Keep

@Keep
class WebPageBackModel {
    var surplus //是否剩余步数才返回
            : Int? = null
        private set
    var isRefresh //返回时是否刷新列表
            : Int? = null
        private set
    var returnPage //返回的页面
            : Int? = null
        private set
}
