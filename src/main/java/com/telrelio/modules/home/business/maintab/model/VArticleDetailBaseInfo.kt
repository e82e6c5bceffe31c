/*
 * Extends HomeArticleLiaoModel with an article's detail fields: view permission, card, full and
 * free content, tips, match data and two LzcPlanInfo blocks. Gson fills it, and content and
 * free_content pass through ContentStringDeserializer instead of the default string mapping.
 */
package com.telrelio.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.article.detailnative.model.ContentStringDeserializer

@Keep
open class VArticleDetailBaseInfo : HomeArticleLiaoModel() {
    @SerializedName("big_info")
    val bigInfo: LzcPlanInfo? = null

    /**
     * An Int, not a Boolean, and null when can_view is missing.
     */
    @SerializedName("can_view")
    val canView: Int? = null

    @SerializedName("card_info")
    val cardInfo: CardInfo? = null

    /**
     * Declared var, unlike freeContent, so it can be replaced after parsing.
     */
    @JsonAdapter(ContentStringDeserializer::class)
    @SerializedName("content")
    var content: String? = null

    /**
     * Also a var, and null when the word count is absent.
     */
    @SerializedName("content_words_num")
    var content_words_num: Int? = null

    @JsonAdapter(ContentStringDeserializer::class)
    @SerializedName("free_content")
    val freeContent: String? = null

    @SerializedName("friendly_tips")
    val friendlyTips: String? = null

    @SerializedName("gc_tips")
    val gcTips: String? = null

        
    @SerializedName("match_type")
    val matchType: String? = null

        
    @SerializedName("period")
    val period: String? = null

    @SerializedName("small_info")
    val smallInfo: LzcPlanInfo? = null

    @SerializedName("wallet_jump_url")
    val walletJumpUrl: String? = null
}
