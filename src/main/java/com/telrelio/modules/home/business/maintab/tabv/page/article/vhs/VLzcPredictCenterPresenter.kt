package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.text.SpannableStringBuilder
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

/**
 * 比赛预测-中间部分
 *
 */
@RenderedViewHolder(VLzcPredictCenterVh::class)
class VLzcPredictCenterPresenter(sp: SpannableStringBuilder) :
    BaseSelfRefreshPresenter<SpannableStringBuilder>(sp) {
}
