package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.UltimateRecordItemModel

/**
 * AI模型页的终极战绩：每场比赛一行
 */
@RenderedViewHolder(UltimateRecordItemVh::class)
class UltimateRecordItemPresenter(list: List<UltimateRecordItemModel>) :
    BasePresenter<List<UltimateRecordItemModel>>(list)
