package com.telrelio.modules.data.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.business.model.SearchMaterialResponse

/**
 * SearchMaterialItem.
 */
@RenderedViewHolder(SearchMaterialItemVh::class)
class SearchMaterialItemPresenter(val model: SearchMaterialResponse) :
    BaseSelfRefreshPresenter<SearchMaterialResponse>(model)
