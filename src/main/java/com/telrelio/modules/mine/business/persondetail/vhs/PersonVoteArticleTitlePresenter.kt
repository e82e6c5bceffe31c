/*
 * Holds a nullable title for a PersonVoteArticleTitleVh row; it passes no model to the base
 * presenter.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PersonVoteArticleTitleVh::class)
class PersonVoteArticleTitlePresenter(val title: String?) : BaseSelfRefreshPresenter<Any?>(null)
