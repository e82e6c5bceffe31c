/*
 * Carries a module's title, subtitle and jump URL for DiscoveryModelTitleVh. Only the title is
 * also given to BasePresenter as the item data.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * AI模型页一个模块的标题、副标题和"更多"链接
 */
@RenderedViewHolder(DiscoveryModelTitleVh::class)
class SectionHeaderPresenter(
    private val title: String?,
    private val subTitle: String?,
    private val jumpUrl: String?
) : BasePresenter<String?>(title) {

    fun getTitle(): String? = title

    fun getSubTitle(): String? = subTitle

    fun getJumpUrl(): String? = jumpUrl
}
