/*
 * Carries the VIP info for the full lock item, together with the click callback that VipLockVh
 * attaches to both of its lock views.
 */
package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleVipInfoModel

/**
 * vip 锁定样式
 */
@RenderedViewHolder(VipLockVh::class)
class VipLockPresenter(model: ArticleVipInfoModel?, click: () -> Unit) :
    BaseSelfRefreshPresenter<ArticleVipInfoModel>(model) {
    val clickAction = click
}
