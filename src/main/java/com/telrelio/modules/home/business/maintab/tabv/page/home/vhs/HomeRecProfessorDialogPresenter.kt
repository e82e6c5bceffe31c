/*
 * Keeps a recommended-professor item's follow state in step with UserFollowManager. While the
 * presenter is bound to its self-refresh adapter, it is registered as a PhoneCallback under the
 * item's uid.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import com.telrelio.modules.mine.service.PhoneCallback
import com.telrelio.modules.mine.service.UserFollowManager

@RenderedViewHolder(VHomeRecProfessorDialogItemVh::class)
class HomeRecProfessorDialogPresenter(info: VHomeGodItemModel) :
    BaseSelfRefreshPresenter<VHomeGodItemModel>(info), PhoneCallback {

    /**
     * The callback stores the new follow state on the item model, then calls refreshSelf().
     */
    override fun onPhoneSelected(id: String, state: Int) {
        itemData.followState = state
        refreshSelf()
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        UserFollowManager.getInstanceLazy().addListener(itemData.uid, this)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        // The removal must use the same uid and instance that were registered in
        // bindToSelfRefreshAdapter.
        UserFollowManager.getInstanceLazy().removeListener(itemData.uid, this)
    }
}
