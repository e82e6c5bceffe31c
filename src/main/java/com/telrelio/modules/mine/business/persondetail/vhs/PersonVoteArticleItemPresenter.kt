/*
 * Carries one nullable ArticlePredictMatchModel for a PersonVoteArticleItemVh row and passes null
 * as the base item data.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.model.ArticlePredictMatchModel

@RenderedViewHolder(PersonVoteArticleItemVh::class)
class PersonVoteArticleItemPresenter(val match: ArticlePredictMatchModel?) : BasePresenter<Any?>(null)
