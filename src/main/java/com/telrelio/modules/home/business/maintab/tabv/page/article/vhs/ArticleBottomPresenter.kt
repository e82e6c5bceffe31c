/*
 * Holds the state for an article's bottom section: the reward config and reward click handler
 * given at construction, a list of image URLs, and the like and collect states as nullable Ints.
 * Like and collect are replaced together by updateLikeCollect or one at a time by the setters, and
 * none of these refresh the item. prependAvatar rebuilds the image list with the logged-in user's
 * avatar first, then refreshes.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse
import com.telrelio.modules.home.business.maintab.model.VArticleDetailBaseInfo
import com.telrelio.modules.home.business.maintab.tabv.page.article.model.VArticleLikeCollectStateResponse
import com.telrelio.modules.mine.service.UserLoginManager

@RenderedViewHolder(VArticleBottomPartVh::class)
class ArticleBottomPresenter(
    info: VArticleDetailBaseInfo,
    private val rewardConfig: ArticleRewardConfigResponse?,
    private var images: List<String?>?,
    private val rewardClick:(config: ArticleRewardConfigResponse)->Unit
) : BaseSelfRefreshPresenter<VArticleDetailBaseInfo>(info) {
    /**
     * Starts at 0, but updateLikeCollect sets it to null when the response or its field is null.
     */
    private var likeState: Int? = 0
    private var collectState: Int? = 0
    fun getCollectState(): Int? {
        return collectState
    }

    fun getLikeState(): Int? {
        return likeState
    }

    fun getRewardClick() = rewardClick

    fun getRewardConfig() = rewardConfig

    fun getImages(): List<String?>? {
        return images
    }
    /**
     * 更新头像
     */
    fun prependAvatar() {
        // A new list is built so the list passed in is never changed.
        val newImages: MutableList<String?> = mutableListOf()
        if (!images.isNullOrEmpty()) {
            newImages.addAll(images!!)
        }
        val currentUserInfo = UserLoginManager.getLazyInstance().getBaseInfo()
        val currentAvatar = currentUserInfo?.avatar?.url
        // Only the first match is removed, so [a, me, b] becomes [me, a, b] once the avatar is put
        // at the front.
        if (!currentAvatar.isNullOrEmpty() && newImages.contains(currentAvatar)) {
            newImages.remove(currentAvatar)
        }
        //新增头像
        newImages.add(0,currentAvatar)
        // Index 0 now holds the avatar, which is null when there is no user info or avatar URL.
        this.images = newImages

        refreshSelf()
    }

    /**
     * A null response clears both states to null rather than keeping the old values; callers must
     * refresh the item themselves.
     */
    fun updateLikeCollect(stateResponse: VArticleLikeCollectStateResponse?) {
        likeState = stateResponse?.isLike
        collectState = stateResponse?.isCollect
    }

    fun setCollectState(collectState: Int?) {
        this.collectState = collectState
    }

    fun setLikeState(likeState: Int?) {
        this.likeState = likeState
    }
}
