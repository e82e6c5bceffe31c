/*
 * Holds a fixed title string for a PersonPredictBlockTitleVh row; it carries no model data.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PersonPredictBlockTitleVh::class)
class PersonPredictBlockTitlePresenter(val title: String) : BasePresenter<Any?>(null)
