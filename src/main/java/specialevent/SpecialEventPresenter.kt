/*
 * Carries a special-event row's optional title and subtitle, hands its SpecialEventModel to
 * BasePresenter, and is rendered by SpecialEventItemVh.
 */
package specialevent

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.SpecialEventModel
import com.telrelio.modules.match.business.soccer.detail.vhs.specialevent.SpecialEventItemVh

@RenderedViewHolder(SpecialEventItemVh::class)
class SpecialEventPresenter(
    val title: String?,
    val subtitle: String?,
    entity: SpecialEventModel?
) : BasePresenter<SpecialEventModel>(entity) {
}
