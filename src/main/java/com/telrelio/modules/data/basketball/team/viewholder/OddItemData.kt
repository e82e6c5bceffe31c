package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 球队盘路表的一行：itemData是行号（决定底色），type是表类型（1让分 2大小分 3单双），
 * content1是"主/客/总"，content2~6是场次、赢/大、输/小和两项比率，recentResults是近6场。
 */
@RenderedViewHolder(DataOddItemVh::class)
class OddItemData(
    index: Int,
    val type: Int?,
    val content1: String?,
    val content2: String?,
    val content3: String?,
    val content4: String?,
    val content5: String?,
    val content6: String?,
    val recentResults: List<String>?
) : BasePresenter<Int>(index)
