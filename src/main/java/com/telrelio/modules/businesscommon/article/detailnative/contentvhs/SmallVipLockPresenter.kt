/*
 * Carries the VIP info for the compact lock item, together with the unlock callback that
 * SmallVipLockVh runs when its bottom view is clicked.
 */
package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleVipInfoModel

/**
 * 简单的文章vip锁定样式
 */
@RenderedViewHolder(SmallVipLockVh::class)
class SmallVipLockPresenter(model: ArticleVipInfoModel?, unlock: () -> Unit) :
    BaseSelfRefreshPresenter<ArticleVipInfoModel>(model) {

    val unlockAction: () -> Unit = unlock
}
