/*
 * Renders the article's video item. Binding gives the video frame the first video info entry and
 * the presenter's saved play position, and a progress callback writes the position back into the
 * presenter, so a later rebind starts from there. Partial rebinds carrying the presenter's play or
 * pause codes resume or pause the frame without resetting the video. Recycling pauses playback,
 * and destruction releases the player and then detaches the frame.
 */
package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.home.business.video.VideoProgressCallback
import kotlinx.android.synthetic.main.common_article_n_content_video_item.*

class ArticleVideoPartVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticleVideoPresenter>(context, parent, R.layout.common_article_n_content_video_item) {
    override fun onDestroy() {
        videoFrame.release()
        if (videoFrame.parent != null) {
            // A failed removal is ignored so that super.onDestroy still runs.
            try {
                (videoFrame.parent as ViewGroup).removeView(videoFrame)
            } catch (e: Exception) {
            }
        }
        super.onDestroy()
    }

    override fun onViewRecycled() {
        videoFrame.pause()
        super.onViewRecycled()
    }

    override fun onBind(data: ArticleVideoPresenter?, position: Int) {
        val model = data?.articleDetail

        // getOrNull(0) yields null when the video list is empty or missing, and the start position
        // falls back to 0 when data is null.
        videoFrame.setVideoData(
            model?.videoInfo?.getOrNull(0),
            data?.playPosition ?: 0L,
            from = "native_article_detail"
        )

        // Replaced on every bind; the stored position is what notifyResumed checks before asking
        // for playback.
        videoFrame.setProgressCallback(object : VideoProgressCallback {
            override fun onPositionChanged(postion: Long) {
                data?.playPosition = postion
            }

        })

    }


    override fun onBindArea(data: ArticleVideoPresenter?, position: Int, payloads: List<Any?>?) {
        // Payloads are applied in order, so [101, 102] resumes and then pauses. Other values are
        // skipped, and a null or empty list does nothing.
        if (payloads != null && payloads.size > 0) {
            for (area in payloads) {
                if (area == ArticleVideoPresenter.RefreshStatePlay) {
                    videoFrame.resume()
                } else if (area == ArticleVideoPresenter.RefreshStatePause) {
                    videoFrame.pause()
                }
            }
        }

    }

}
