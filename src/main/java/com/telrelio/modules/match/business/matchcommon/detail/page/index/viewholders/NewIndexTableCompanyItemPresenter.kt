/*
 * Wraps one NewMatchIndexBook as a company row of the new index table, drawn by
 * NewIndexTableCompanyItemVh. The index type, the odds-type flag and the expanded state are fixed
 * at construction, so changing them means building a new presenter.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.IndexType
import com.telrelio.modules.match.business.matchcommon.detail.page.index.model.NewMatchIndexBook

@RenderedViewHolder(NewIndexTableCompanyItemVh::class)
class NewIndexTableCompanyItemPresenter( item: NewMatchIndexBook,val indexType: IndexType,//指数类型：欧，亚，大小，足球：让球 篮球：凯利
                                         val selected: Boolean?,     // 是否为足球，欧赔为null，亚盘，大小盘为true
                                         val expanded:Boolean) : BaseSelfRefreshPresenter<NewMatchIndexBook?>(item)
