package obvarix

import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.ObvaRixModel
import com.telrelio.modules.match.business.soccer.detail.vhs.obvarix.ObvaRixItemVh

/**
 * Title and subtitle are held beside the entity, and any of the three may be null.
 */
@RenderedViewHolder(ObvaRixItemVh::class)
class ObvaRixPresenter(
    val title: String?,
    val subtitle: String?,
    entity: ObvaRixModel?
) : BasePresenter<ObvaRixModel>(entity) {
}
