package com.telrelio.modules.mine.business.vip.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * The column title row (VipColumnTitleVh) names this type ArticlePayItem.
 */
typealias ArticlePayItem = SubscribeHeaderItem

/**
 * 一组订阅的标题：图标、标题和说明
 */
@RenderedViewHolder(VipColumnTitleVh::class)
class SubscribeHeaderItem(val iconUrl: String?, val title: String?, val desc: String?) : BasePresenter<Any?>(null)
