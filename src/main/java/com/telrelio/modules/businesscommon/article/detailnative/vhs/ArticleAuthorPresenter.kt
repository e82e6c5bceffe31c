/*
 * Holds the article's original author for a self-refreshing list item and keeps the author's
 * follow state current. While the item is bound, a FollowActionDelegate built on this presenter is
 * registered. Follow changes arrive through notifyFollow, which updates the user, reports the new
 * state to the caller's callback, and redraws the item.
 */
package com.telrelio.modules.businesscommon.article.detailnative.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.action.FollowActionDelegate
import com.telrelio.modules.businesscommon.article.action.FollowReferrer
import com.telrelio.modules.businesscommon.model.CommonUserModel

/**
 * Des:话题原作者模块
 */
@RenderedViewHolder(ArticleAuthorItemVh::class)
class ArticleAuthorPresenter(
    private val user: CommonUserModel?,
    private val followCallback: (Int) -> Unit
) : BaseSelfRefreshPresenter<CommonUserModel>(user), FollowReferrer {

    val followAction = FollowActionDelegate(this)

    override fun getTargetId(): String? {
        return user?.id
    }

    override fun getFollowState(): Int? {
        return user?.followState
    }

    override fun notifyFollow(id: String, newState: Int) {
        // A null user gives a null id, which never equals the non-null id, so the update is
        // ignored.
        if (user?.id == id) {
            user?.let {
                it.followState = newState
            }
            followCallback(newState)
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
