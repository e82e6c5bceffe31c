/*
 * Marks the top special-event row, rendered by SpecialEventTopItemVh; the title and subtitle may
 * be left out and then default to null.
 */
package specialevent

import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.vhs.specialevent.SpecialEventTopItemVh

@RenderedViewHolder(SpecialEventTopItemVh::class)
class SpecialEventTopPresenter(
    title: String? = null,
    subtitle: String? = null
) {
}
