/*
 * Shows a user related to the article as a self-refreshing list item whose follow state stays
 * current while bound. It works like the author item: a FollowActionDelegate is registered on bind
 * and unregistered on unbind. notifyFollow updates the matching user and redraws, but it has no
 * callback to report to.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.action.FollowActionDelegate
import com.telrelio.modules.businesscommon.article.action.FollowReferrer
import com.telrelio.modules.businesscommon.model.CommonUserModel

/**
 * Des:话题相关用户模块
 */
@RenderedViewHolder(ArticleRelevantUserItemVh::class)
internal class ArticleRelevantUserPresenter(private val user: CommonUserModel?) :
    BaseSelfRefreshPresenter<CommonUserModel>(user), FollowReferrer {

    val followAction = FollowActionDelegate(this)

    override fun getTargetId(): String? {
        return user?.id
    }

    override fun getFollowState(): Int? {
        return user?.followState
    }

    override fun notifyFollow(id: String, newState: Int) {
        // Only an update for this item's own user id applies; with no user, none does.
        if (user?.id == id) {
            user?.let {
                it.followState = newState
            }
            refreshSelf()
        }
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        followAction.register()
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        followAction.unregister()
    }
}
