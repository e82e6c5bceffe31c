/*
 * Keeps an author item's follow state in sync. While the item is bound to the self-refresh
 * adapter, it is registered with the follow manager under the author's uid. When a change for that
 * uid arrives, it writes the new state into the item and refreshes. Bind and unbind must pair up
 * so the listener is removed under the same uid.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.LiaoAuthorModel
import com.telrelio.modules.mine.service.PhoneCallback
import com.telrelio.modules.mine.service.UserFollowManager

@RenderedViewHolder(VArticleAuthorInfoVh::class)
class AuthorFollowPresenter(info: LiaoAuthorModel) : BaseSelfRefreshPresenter<LiaoAuthorModel>(info),
    PhoneCallback {
    override fun onPhoneSelected(uid: String, followState: Int) {
        // Events for other uids are ignored, and a null item never matches.
        if (itemData?.uid == uid) {
            itemData?.followState = followState
            refreshSelf()
        }
    }


    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        //同步关注信息
        val userFollowManager = UserFollowManager.getInstanceLazy()
        userFollowManager.addListener(itemData?.uid, this)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        val userFollowManager = UserFollowManager.getInstanceLazy()
        userFollowManager.removeListener(itemData?.uid, this)
    }
}
