/*
 * Wraps a list of reference entries with purchase state, a promotion text and a jump URL.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

@Keep
class MatchInternalReferResp {
    /**
     * Declared val with a null initializer, so Kotlin code cannot assign it; it holds data only if
     * set reflectively.
     */
    val list: List<MatchInternalReferItemModel>? = null
    var promotion_solution: String? = null
    var is_buy: Int? = null
    var jump_url: String? = null

    @JvmName("getListFn")
    fun getList(): List<MatchInternalReferItemModel>? {
        return list
    }

    @JvmName("getPromotion_solutionFn")
    fun getPromotion_solution(): String? {
        return promotion_solution
    }

    @JvmName("is_buyFn")
    fun is_buy(): Int? {
        return is_buy
    }

    @JvmName("getJump_urlFn")
    fun getJump_url(): String? {
        return jump_url
    }
}
