/*
 * Holds one Poisson prediction row as nullable strings: score, odds, hit count and bfb.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep

@Keep
data class PoissonItemData(
    val bfb: String? = null,     //比分必发
    val odds: String? = null,    // 赔率
    val score: String? = null,   //  比分
    val hit: String? = null      //命中次数
)
