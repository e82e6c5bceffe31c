/*
 * A stateless presenter type tied to EventStartOrEndVh by the RenderedViewHolder annotation.
 */
package specialevent

import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.vhs.specialevent.EventStartOrEndVh

@RenderedViewHolder(EventStartOrEndVh::class)
class EventStartOrEndPresenter(

)
