/*
 * Wraps a possibly null NewSubTabModel for EventListSwitchItemVh on a self-refreshing presenter
 * base, holding a tab index and a TabSwitchListener that both stay null until assigned.
 */
package app.velratra

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.main.service.model.NewSubTabModel
import com.telrelio.modules.match.business.basket.detail.liveevent.EventListSwitchItemVh

@RenderedViewHolder(EventListSwitchItemVh::class)
class EventListSwitchPresenter(model: NewSubTabModel?) : BaseSelfRefreshPresenter<NewSubTabModel>(model) {
    var tabIndex: Int? = null
    var subTab: TabSwitchListener? = null
    companion object
}
