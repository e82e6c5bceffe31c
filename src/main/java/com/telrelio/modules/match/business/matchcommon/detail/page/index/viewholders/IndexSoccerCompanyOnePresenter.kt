/*
 * Wraps one NewMatchIndexBook as a soccer company row drawn by IndexSoccerCompanyOneVh, with the
 * sport id and the odds-type flag. mExpand is the only mutable field, so the expand state is held
 * on the presenter.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.NewMatchIndexBook

/**
 * sortIndex stays -1 and euroFlag false unless the caller passes them.
 */
@RenderedViewHolder(IndexSoccerCompanyOneVh::class)
class IndexSoccerCompanyOnePresenter(
    item: NewMatchIndexBook, i: Int, val sportId: String,  //当前赛事id
    val selected: Boolean?,   // 足球，欧赔为null  亚盘，大小盘为true
    var mExpand: Boolean=false,
    val sortIndex: Int = -1, // 当前数据的排序参数
    val euroFlag: Boolean = false
) : BaseSelfRefreshPresenter<NewMatchIndexBook?>(item)
