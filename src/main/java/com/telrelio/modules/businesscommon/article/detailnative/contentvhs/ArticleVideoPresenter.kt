/*
 * Holds the article detail and the last playback position for the video item. It drives its view
 * holder through self-refresh notifications that carry one of two state codes, which
 * ArticleVideoPartVh.onBindArea maps to resume or pause.
 */
package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleDetailResp
import com.telrelio.modules.home.business.video.model.CommonVideoModel

/**
 * 文章视频内容
 * [ArticleVideoPartVh]
 */
@RenderedViewHolder(ArticleVideoPartVh::class)
class ArticleVideoPresenter(articleDetail: ArticleDetailResp?, videoModel: CommonVideoModel) :
    BaseSelfRefreshPresenter<ArticleDetailResp>(articleDetail) {

    val articleDetail: ArticleDetailResp? = articleDetail
    var playPosition: Long = 0

    fun notifyResumed() {
        // Playback is only resumed once a position above zero has been reported, so a video that
        // never played is not started here.
        if (playPosition > 0) {
            notifyStateChange(RefreshStatePlay)
        }
    }

    fun notifyPaused() {
        notifyStateChange(RefreshStatePause)
    }


    companion object {
        const val RefreshStatePlay = 101
        const val RefreshStatePause = 102
    }
}
