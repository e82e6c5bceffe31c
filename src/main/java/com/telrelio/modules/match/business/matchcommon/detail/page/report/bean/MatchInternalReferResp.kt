package com.telrelio.modules.match.business.matchcommon.detail.page.report.bean

import androidx.annotation.Keep

/**
 * Every field starts null and has no setter, so every getter can return null.
 */
@Keep
class MatchInternalReferResp {
    private var list: List<MatchInternalReferItemModel>? = null
    private var promotion_solution: String? = null
    private var is_buy: Int? = null
    private var jump_url: String? = null

    fun getList(): List<MatchInternalReferItemModel>? {
        return list
    }

    fun getPromotion_solution(): String? {
        return promotion_solution
    }

    /**
     * This getter has no get prefix and shares the field's name.
     */
    fun is_buy(): Int? {
        return is_buy
    }

    fun getJump_url(): String? {
        return jump_url
    }
}
