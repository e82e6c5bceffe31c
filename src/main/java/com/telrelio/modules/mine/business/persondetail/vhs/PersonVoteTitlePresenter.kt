/*
 * Backs a PersonVoteTitleVh row with a mutable list of ArticlePredictMatchModel items. appendItems
 * grows that list in place, so the same row shows more entries instead of new rows being added.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.model.ArticlePredictMatchModel

@RenderedViewHolder(PersonVoteTitleVh::class)
class PersonVoteTitlePresenter(list: ArrayList<ArticlePredictMatchModel>?) :
    BaseSelfRefreshPresenter<ArrayList<ArticlePredictMatchModel>>(list) {

    fun appendItems(append: List<ArticlePredictMatchModel>) {
        // When itemData is null, addAll is skipped but refreshSelf still runs. An empty append
        // also triggers a redraw.
        val items = itemData
        items?.addAll(append)
        refreshSelf()
    }
}
