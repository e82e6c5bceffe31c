/*
 * Binds one cell of the star row's video grid: it loads the cover image, and a tap anywhere on the
 * cell opens the item's article URL, which may be null.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import app.article4.ArticleNavigator
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import images.load
import kotlinx.android.synthetic.main.discovery_page_star_item_video.*

class DiscoveryStarVideoItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<StarVideoViewModel>(
    context, parent, R.layout.discovery_page_star_item_video
) {
    override fun onBind(data: StarVideoViewModel?, position: Int) {
        val itemData = data?.itemData
        videoCover.load(itemData?.coverUrl)
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticle(it.context, itemData?.articleUrl)
        }
    }
}
