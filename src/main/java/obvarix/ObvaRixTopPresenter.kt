package obvarix

import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.vhs.obvarix.ObvaRixTopItemVh

/**
 * Title and subtitle are plain parameters and are not stored as properties.
 */
@RenderedViewHolder(ObvaRixTopItemVh::class)
class ObvaRixTopPresenter(
    title: String? = null,
    subtitle: String? = null
) {
}
