/*
 * Wraps an Int type as item data so the annotation can pair it with DataOddTitleVh.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(DataOddTitleVh::class)
class OddTitlePresenter(type : Int) : BasePresenter<Int>(type) {

}
