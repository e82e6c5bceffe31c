/*
 * Presenter for one professor filter chip, holding its DiscoveryProfessorRankBean, the currently
 * selected type and the tap callback.
 */
package com.telrelio.modules.discovery.business.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorRankBean

@RenderedViewHolder(ProfessorFilterVh::class)
class ProfessorFilterPresenter(
    bean: DiscoveryProfessorRankBean,
    selectedType: String?,
    val clickFilter: (type: String?) -> Unit
) : BaseSelfRefreshPresenter<DiscoveryProfessorRankBean?>(bean) {
    /**
     * Assigning a new selected type calls refreshSelf, so the chip redraws its highlight without a
     * list rebind.
     */
    var selectedType: String? = selectedType
        set(value) {
            field = value
            refreshSelf()
        }
}
