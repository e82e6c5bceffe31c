/*
 * Self-refreshing list item that carries a nullable String as its item data and is rendered by
 * BkbScheduleListTitleVh through the annotation.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(BkbScheduleListTitleVh::class)
class ScheduleListTitlePresenter(data : String?, v: Int) : BaseSelfRefreshPresenter<String>(data) {

}
