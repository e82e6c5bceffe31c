/*
 * Turns a star list model into a titled horizontal card for HorizontalCardVh. The card exposes the
 * model's title and one RecommendStarItem per video. Cards are created only through from, which
 * also fills the items.
 */
package com.telrelio.modules.home.business.recommend.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.HomeRecStarItemModel
import com.telrelio.modules.home.business.maintab.model.HomeRecStarListModel

/**
 * 首页推荐的明星视频：标题和横滑的视频封面
 */
@RenderedViewHolder(HorizontalCardVh::class)
class RecommendStarCard private constructor(data: HomeRecStarListModel) :
    BasePresenter<HomeRecStarListModel>(data), HorizontalCard {

    companion object {
        /**
         * 没有明星视频时返回null
         */
        @JvmStatic
        fun from(data: HomeRecStarListModel?): RecommendStarCard? {
            // Null entries are dropped first. A list like [a, null, b] gives two items, and a list
            // of only nulls returns null, as an empty list does.
            val list = data?.list?.filterNotNull()
            if (data == null || list.isNullOrEmpty()) return null
            return RecommendStarCard(data).also { card -> card.stars = list.map { RecommendStarItem(it) } }
        }
    }

    private var stars: List<RecommendStarItem>? = null

    override val title: String?
        get() = itemData?.title

    override val cardItems: List<Any>?
        get() = stars
}

/**
 * 一位明星的视频，点击打开视频文章
 */
@RenderedViewHolder(RecommendStarItemVh::class)
class RecommendStarItem(model: HomeRecStarItemModel) : BasePresenter<HomeRecStarItemModel>(model)
