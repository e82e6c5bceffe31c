/*
 * Shared base for article list items. It holds default like and follow behaviour, an optional
 * share handler, a follow-button switch, and the flags that drive the share button's breathing and
 * WeChat icon. Follow-state events are listened to only while the item is bound to a self-refresh
 * adapter, and the handlers change the model and then redraw the item. Most setters only store a
 * flag; resetState is the call that redraws.
 */
package com.telrelio.modules.businesscommon.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.modules.businesscommon.article.action.ArticleLikeManager
import com.telrelio.modules.businesscommon.article.action.FollowActionDelegate
import com.telrelio.modules.businesscommon.article.action.FollowReferrer
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel

/**
 * 文章列表项的公共部分：点赞、分享的处理，关注按钮开关，以及分享按钮的呼吸动画状态。
 */
abstract class CommonArticleItem<T : CommonArticleModel>(model: T?) : BaseSelfRefreshPresenter<T>(model) {

    /**
     * 点赞按钮
     */
    interface ActionHandler {
        fun onLikeClick() {}

        /**
         * 关注按钮
         */
        fun onFollowClick(position: Int) {}
    }

    /**
     * 分享按钮。没有设置时，分享事件发到"HomePageArticleShareEvent"。
     */
    interface ShareHandler {
        fun onShare(item: CommonArticleItem<*>)
    }

    /**
     * 没有另外设置时：点赞经 ArticleLikeManager 切换，关注经 FollowActionDelegate 切换作者的关注状态。
     */
    private var actionHandler: ActionHandler = object : ActionHandler {
        override fun onLikeClick() {
            val model = itemData ?: return
            // toggleLike returns the new like state and count as a pair, or null, in which case
            // nothing changes; otherwise the model is updated and the item redrawn.
            ArticleLikeManager.getInstance().toggleLike(model.articleId, model.isLike(), model.likeNum)?.let {
                model.setLikeState(it.first)
                model.likeNum = it.second
                refreshSelf()
            }
        }

        // followAction is declared below, but by the time a click calls this, construction is done
        // and the field is set.
        override fun onFollowClick(position: Int) = followAction.requestFollow()
    }

    private val followAction = FollowActionDelegate(object : FollowReferrer {
        override fun getTargetId(): String? = itemData?.author?.id

        override fun getFollowState(): Int? = itemData?.author?.followState

        override fun notifyFollow(type: String, countData: Int) {
            // Follow events for other authors are ignored: the type argument is compared with this
            // author's id, and countData becomes the new follow state.
            if (itemData?.author?.id != type) return
            itemData?.author?.followState = countData
            refreshSelf()
        }
    })

    /** 关注状态只在绑定到列表时监听 */
    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        // Unregistered again in unbindToSelfRefreshAdapter, so only bound items react to follow
        // changes.
        followAction.register()
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        followAction.unregister()
    }
    private var shareHandler: ShareHandler? = null
    private var showFollow = true

    /**
     * 分享按钮正在呼吸（列表停在这一项上）
     */
    var isBreathing: Boolean = false
        private set

    fun getActionHandler(): ActionHandler = actionHandler

    fun setActionHandler(handler: ActionHandler) {
        actionHandler = handler
    }

    fun getShareHandler(): ShareHandler? = shareHandler

    fun setShareHandler(handler: ShareHandler?) {
        shareHandler = handler
    }

    fun isShowFollow(): Boolean = showFollow

    fun setShowFollow(show: Boolean) {
        showFollow = show
    }

    /**
     * 点了分享，停止呼吸
     */
    open fun onShareClick() {
        // Stops breathing and hides the WeChat icon; nothing here redraws the item or clears
        // wechatShareHidden again.
        isBreathing = false
        wechatShareHidden = true
    }

    private var wechatShareHidden = false

    /**
     * 分享过以后，分享按钮不再换成微信图标
     */
    fun isWechatShareHidden(): Boolean = wechatShareHidden

    /**
     * 分享按钮换成微信图标（呼吸开始以后）
     */
    fun isWechatShareEnabled(): Boolean = isBreathing

    /**
     * 微信图标弹出动画只给列表停住的那一项
     */
    fun isWechatShareAnimEnabled(): Boolean = isHighlighted

    fun setBreathing(breathing: Boolean) {
        isBreathing = breathing
    }

    /**
     * 列表停在这一项上（ArticleShareBreathHelper 选中）
     */
    var isHighlighted: Boolean = false
        private set

    fun setHighlighted(highlighted: Boolean) {
        isHighlighted = highlighted
    }

    /**
     * 状态变了以后重画这一项
     */
    open fun resetState() {
        refreshSelf()
    }
}
