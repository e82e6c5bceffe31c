/*
 * Holds a label and a replaceable list of strings for a self-refreshing item.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ArticleRewardUserIconVh::class)
internal class ArticleRewardUserIconPresenter(
    val label: String?,
    list: ArrayList<String?>?
) : BaseSelfRefreshPresenter<ArrayList<String?>?>(list) {

    fun updateItems(list: ArrayList<String?>?) {
        // The data is set before refreshSelf, so the redraw sees the new list.
        setItemData(list)
        refreshSelf()
    }
}
