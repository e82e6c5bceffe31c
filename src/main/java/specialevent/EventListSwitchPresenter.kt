/*
 * Holds the state of one switch row shown by EventListSwitchItemVh: its position, which stays null
 * until set, its checked flag and its listener, with null passed to the base presenter.
 */
package specialevent

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.vhs.specialevent.EventListSwitchItemVh

@RenderedViewHolder(EventListSwitchItemVh::class)
class EventListSwitchPresenter : BaseSelfRefreshPresenter<Any>(
    null
) {
    //开关位置
    var position: Int? = null
    //开关状态
    var checked = false
    //开关监听
    var listener: EventSwitchListener? = null
}
