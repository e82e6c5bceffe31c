/*
 * Keeps one recommended-user row's follow state in step with UserFollowManager. While the row is
 * bound to the self-refresh adapter, it is registered as a listener for its uid. Each follow
 * change writes the new state into itemData and redraws the row, and unbinding removes the
 * listener.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import com.telrelio.modules.mine.service.PhoneCallback
import com.telrelio.modules.mine.service.UserFollowManager

@RenderedViewHolder(VHomeRecGodItemVh::class)
class RecGodItemPresenter(godInfo: VHomeGodItemModel) :
    BaseSelfRefreshPresenter<VHomeGodItemModel>(godInfo),
    PhoneCallback {

    override fun onPhoneSelected(id: String, followStat: Int) {
        itemData.followState = followStat
        // The state is written before the refresh so the redraw shows the new value.
        refreshSelf()
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        UserFollowManager.instanceLazy.addListener(itemData.uid, this)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        UserFollowManager.instanceLazy.removeListener(itemData.uid, this)
    }
}
