/*
 * Binds a PersonStatisticsResponse to a PersonNewPredictStatisticsVh row and keeps track of which
 * index the user has selected.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.mine.business.persondetail.model.PersonStatisticsResponse

@RenderedViewHolder(PersonNewPredictStatisticsVh::class)
class PersonNewPredictStatisticsPresenter(statistics: PersonStatisticsResponse) :
    BaseSelfRefreshPresenter<PersonStatisticsResponse>(statistics) {
    /**
     * Starts at 0. Every assignment redraws the row, even when the value does not change.
     */
    var selectedIndex: Int = 0
        set(value) {
            field = value
            refreshSelf()
        }
}
