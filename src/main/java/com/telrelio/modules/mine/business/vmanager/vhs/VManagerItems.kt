package com.telrelio.modules.mine.business.vmanager.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.vmanager.model.VManagerArticleInfo
import com.telrelio.modules.mine.business.vmanager.model.VManagerMpInfo
import com.telrelio.modules.mine.business.vmanager.model.VManagerPower
import com.telrelio.modules.mine.business.vmanager.model.VManagerUserInfo

/**
 * 大V管理页头部：头像、昵称和简介
 */
@RenderedViewHolder(VManagerHeaderVh::class)
class UserInfoItem(info: VManagerUserInfo) : BasePresenter<VManagerUserInfo>(info)

/**
 * 大V管理页一块内容的标题行，右侧是"查看全部"之类的链接
 */
@RenderedViewHolder(VManagerTitleVh::class)
class JumpLinkItem(
    val title: String?,
    private val subTitle: String?,
    private val linkTitle: String?,
    private val linkUrl: String?
) : BasePresenter<Any?>(null) {
    fun subtitle(): String? = subTitle

    fun jumpTitle(): String? = linkTitle

    fun jumpUrl(): String? = linkUrl
}

/**
 * 我的文章的各项数量，三列
 */
@RenderedViewHolder(VManagerArticlePartVh::class)
class ArticleListItem(list: List<VManagerArticleInfo>?) : BasePresenter<List<VManagerArticleInfo>>(list)

/**
 * 我的文章里的一项
 */
@RenderedViewHolder(VManagerArticleItemVh::class)
class VManagerArticleItem(info: VManagerArticleInfo) : BasePresenter<VManagerArticleInfo>(info)

/**
 * 我的权益，两列
 */
@RenderedViewHolder(VManagerRightVh::class)
class RightsItem(list: List<VManagerPower>?) : BasePresenter<List<VManagerPower>>(list)

/**
 * 一项权益
 */
@RenderedViewHolder(VManagerRightItemVh::class)
class VManagerRightItem(power: VManagerPower) : BasePresenter<VManagerPower>(power)

/**
 * 自媒体信息和可复制的链接
 */
@RenderedViewHolder(VManagerCopyUrlVh::class)
class MpInfoItem(info: VManagerMpInfo) : BasePresenter<VManagerMpInfo>(info)
