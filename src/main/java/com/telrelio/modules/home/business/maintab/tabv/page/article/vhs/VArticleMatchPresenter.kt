/*
 * Presenter for the match section of an article detail: it holds the match list and a collect
 * status, and it redraws its own item whenever that status is set. While it is attached to the
 * self-refresh adapter, it listens to MatchCollectManager, keyed by the first match's id. The
 * status can come from that listener or from updateCollectStatus. Binding and unbinding must use
 * the same key, so that the listener is removed.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.home.business.maintab.model.LiaoMatchInfo
import com.telrelio.modules.home.business.maintab.model.VArticleDetailBaseInfo
import com.telrelio.modules.home.business.maintab.tabv.view.OnPredictClickListener
import com.telrelio.modules.match.business.matchcommon.util.MatchCollectListener
import com.telrelio.modules.match.business.matchcommon.util.MatchCollectManager

/**
 * 文章详情 - 赛况
 */
@RenderedViewHolder(VArticleMatchVh::class)
class VArticleMatchPresenter(
    val articleInfo: VArticleDetailBaseInfo,
    matches: List<LiaoMatchInfo>
) : BaseSelfRefreshPresenter<List<LiaoMatchInfo>>(matches), MatchCollectListener {



    var clickListener: OnPredictClickListener? = null
        private set
    /**
     * Stays null until the first update. The setter calls refreshSelf on every assignment, even
     * when the value has not changed.
     */
    var collectStatus: Int? = null
        private set(value) {
            field = value
            refreshSelf()
        }


    fun updateCollectStatus(status: Int) {
        collectStatus = status
    }

    fun bindClickListener(click: OnPredictClickListener) {
        clickListener = click
    }

    /**
     * The key comes from the first match only. If the list is empty or that match has no baseInfo,
     * a null id is passed to registerListener unchanged.
     */
    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        // 按第一场比赛的 id 监听收藏状态
        MatchCollectManager.getInstance()
            .registerListener(itemData.getOrNull(0)?.baseInfo?.matchId, this)

    }

    /**
     * The id argument is not checked. Any callback delivered to this listener overwrites the
     * status and triggers a redraw.
     */
    override fun onCollectStatusChanged(id: String, status: Int) {
        collectStatus = status
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        // The key is derived exactly as in bindToSelfRefreshAdapter, so it must resolve to the
        // same id for the listener to be removed.
        MatchCollectManager.getInstance()
            .unregisterListener(itemData.getOrNull(0)?.baseInfo?.matchId, this)
    }
}
