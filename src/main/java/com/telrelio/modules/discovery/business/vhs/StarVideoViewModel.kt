package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.video.model.CommonVideoModel

/**
 * 明星的一条视频，点击打开视频文章
 */
@RenderedViewHolder(DiscoveryStarVideoItemVh::class)
class StarVideoViewModel(video: CommonVideoModel, val listener: StarItemClickListener?) :
    BasePresenter<CommonVideoModel>(video)
