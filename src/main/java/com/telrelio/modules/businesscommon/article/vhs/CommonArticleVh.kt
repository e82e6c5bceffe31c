/*
 * Paid-plan article item rendered by NewArticlePayItemVh; the two display flags stay null when the
 * caller passes none, and pageName carries trackFrom.
 */
package com.telrelio.modules.businesscommon.article.vhs

import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * 付费方案文章（海外专家、已购、搜索结果）。trackFrom是埋点用的页面名。
 */
@RenderedViewHolder(NewArticlePayItemVh::class)
class CommonArticleVh @JvmOverloads constructor(
    model: CommonArticleModel?,
    private val showMatchInfo: Boolean? = null,
    private val showHitImg: Boolean? = null,
    trackFrom: String? = null
) : CommonArticleItem<CommonArticleModel>(model) {

    val pageName: String? = trackFrom

    /**
     * Null means the caller made no choice.
     */
    fun isShowMatchInfo(): Boolean? = showMatchInfo

    fun isShowHitImg(): Boolean? = showHitImg
}
