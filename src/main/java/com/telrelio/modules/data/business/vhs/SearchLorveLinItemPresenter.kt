package com.telrelio.modules.data.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.data.business.model.SearchLorveLinResponse

/**
 * SearchLorveLinItem.
 */
@RenderedViewHolder(SearchLorveLinItemVh::class)
class SearchLorveLinItemPresenter(val model: SearchLorveLinResponse) :
    BaseSelfRefreshPresenter<SearchLorveLinResponse>(model)
