/*
 * Binds a video-article feed item into a card. onBind reads the item's itemData and sets a card
 * click that opens the article URL. It then fills the author header, the liker avatars, the extra
 * info line, the video player and the share, comment and like actions, most of them through
 * binding helpers inherited from CommonArticleBaseVh. The holder releases the VideoPlayView when
 * it is recycled and when it is destroyed. onBindArea handles partial refreshes sent as integer
 * payloads. PlayProgressListener passes each playback position to the item through updateProgress,
 * and bindVideo reads the item's playPosition back when it sets up the player.
 */
package com.telrelio.modules.businesscommon.article.vhs

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.textview.setTextOrHide
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.view.ArticleUserLayout
import com.telrelio.modules.home.business.video.VideoPlayView
import com.telrelio.modules.home.business.video.VideoProgressCallback
import com.telrelio.modules.home.view.FollowView
import com.telrelio.modules.home.view.LevelView
import app.article4.ArticleNavigator
import app.navigation.HomeNavigator
import app.util.StringHelper
import image.ImageLoader

/**
 * 视频文章
 */
class CommonArticleVideoVh(context: Context, parent: ViewGroup) :
    CommonArticleBaseVh<ArticleFeedItem>(
        context,
        parent,
        R.layout.common_article_item_card_video
    ) {

    /**
     * A filled rounded rectangle with a 7.5dp corner radius, converted to pixels, built once for
     * each holder.
     */
    private val mAuthorTagBg = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.c_FF1C00_6))
        cornerRadius = DpiUtil.dp2px(7.5f).toFloat()
    }

    /**
     * Releases the player before the base class cleans up, so playback does not outlive the
     * holder.
     */
    override fun onDestroy() {
        containerView?.findViewById<VideoPlayView>(R.id.videoFrame)?.release()
        super.onDestroy()
    }

    /**
     * A recycled holder is later bound to another item, so the player is released first and the
     * old video cannot keep playing under new data.
     */
    override fun onViewRecycled() {
        containerView?.findViewById<VideoPlayView>(R.id.videoFrame)?.release()
        super.onViewRecycled()
    }

    /**
     * Fills the author header. The text below the name shows either the hit tags or userDesc,
     * decided only after both tags have been updated.
     */
    private fun bindAuthor(data: ArticleFeedItem?, articleModel: CommonArticleModel?, position: Int) {
        val authorModel = articleModel?.author
        // One lambda serves every header view. A null author id is passed on to HomeNavigator
        // unchanged.
        val mPersonalJumpClick = { _: View ->
            HomeNavigator.openHome(itemView.context, authorModel?.id)
        }
        containerView?.findViewById<View>(R.id.authorAvatar)
            ?.setIntervalClickListener(mPersonalJumpClick)
        containerView?.findViewById<View>(R.id.authorName)
            ?.setIntervalClickListener(mPersonalJumpClick)
        containerView?.findViewById<View>(R.id.authorLevel)
            ?.setIntervalClickListener(mPersonalJumpClick)
        containerView?.findViewById<View>(R.id.authorName)
            ?.setIntervalClickListener(mPersonalJumpClick)
        containerView?.findViewById<View>(R.id.seriesWin)
            ?.setIntervalClickListener(mPersonalJumpClick)
        containerView?.findViewById<View>(R.id.lastestState)
            ?.setIntervalClickListener(mPersonalJumpClick)
        //  头像
        ImageLoader.load(containerView?.findViewById<WebImageView>(R.id.authorAvatar)!!, authorModel?.avatar?.mimgUrl)
        // 昵称
        containerView?.findViewById<TextView>(R.id.authorName)?.text = authorModel?.nickName
        // 认证
        containerView?.findViewById<WebImageView>(R.id.authorBottomImg)
            ?.setImageURI(authorModel?.bottomIcon)
        // 等级
        authorModel?.level?.also {
            // The level view is shown only when the author has a level and is hidden otherwise.
            containerView?.findViewById<LevelView>(R.id.authorLevel)?.visibility = View.VISIBLE
            containerView?.findViewById<LevelView>(R.id.authorLevel)?.setLevel(it)
        } ?: kotlin.run {
            containerView?.findViewById<LevelView>(R.id.authorLevel)?.visibility = View.GONE
        }

        // 连中数据
        val hitHighNum = StringHelper.parseIntOr(authorModel?.hitHighNum, 0)
        // A streak shows only above 3. For example, "5" gives "5连红", while "3" or an unparsable
        // string (parsed as 0) gives null, which is passed to setTextOrHide.
        val hitHigh = if (hitHighNum>3) {
            "${hitHighNum}连红"
        } else {
            null
        }
        containerView?.findViewById<TextView>(R.id.seriesWin)?.setTextOrHide(hitHigh)
        // The background is applied based on the visibility that setTextOrHide leaves behind, not
        // on hitHigh directly.
        if (containerView?.findViewById<TextView>(R.id.seriesWin)?.visibility == View.VISIBLE) {
            containerView?.findViewById<TextView>(R.id.seriesWin)?.background = getSeriesTag()
        }
        // 命中率数据
        val hitRateNum = StringHelper.parseIntOr(authorModel?.hitRate, 0)
        // The threshold is strict. A hitRate of "75" shows the ratio frame with "75%", while "60"
        // hides it. The follow button gets null data in the first branch and the item in the
        // second.
        if (hitRateNum > 60) {
            containerView?.findViewById<LinearLayout>(R.id.ratioFrame)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.ratioNum)?.text = "$hitRateNum%"
            containerView?.findViewById<TextView>(R.id.lastestState)?.background= getLatestTag()
            containerView?.findViewById<TextView>(R.id.lastestState)
                ?.setTextOrHide(authorModel?.hitRateDesc)

            bindFollowBt(containerView?.findViewById<FollowView>(R.id.followBt), null, position)
        } else {
            containerView?.findViewById<LinearLayout>(R.id.ratioFrame)?.visibility = View.GONE
            containerView?.findViewById<TextView>(R.id.lastestState)?.visibility = View.GONE
            bindFollowBt(containerView?.findViewById<FollowView>(R.id.followBt), data, position)
        }
        // This reads visibilities, so it must run after both tags are updated. If either the
        // streak tag or the latest-state tag is visible, userDesc is hidden.
        val isHitHighVisible = containerView?.findViewById<TextView>(R.id.seriesWin)?.visibility == View.VISIBLE ||
                containerView?.findViewById<TextView>(R.id.lastestState)?.visibility == View.VISIBLE
        containerView?.findViewById<TextView>(R.id.userDesc)?.text = authorModel?.userDesc
        containerView?.findViewById<TextView>(R.id.userDesc)?.visibility =
            if (isHitHighVisible) View.GONE else View.VISIBLE
    }

    /**
     * Uses only the first videoInfo entry, or null when the list is missing or empty. It resumes
     * from the item's playPosition, or 0, and falls back to an empty URL.
     */
    private fun bindVideo(data: ArticleFeedItem?, articleModel: CommonArticleModel?, position: Int) {
        containerView?.findViewById<VideoPlayView>(R.id.videoFrame)?.setData(articleModel?.videoInfo?.getOrNull(0), data?.playPosition ?: 0L, data?.videoUrl ?: "")
        // A fresh listener captures the item of this bind, so progress is written to the item
        // currently shown and not to an earlier one.
        containerView?.findViewById<VideoPlayView>(R.id.videoFrame)?.setProgressListener(PlayProgressListener(data))
    }

    /**
     * Full bind. The steps run in a fixed order, with the author first, then the likers, extra
     * info, video and actions.
     */
    override fun onBind(data: ArticleFeedItem?, position: Int) {
        val articleModel = data?.itemData
        // 点击事件
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticle(it.context, articleModel?.articleUrl)
        }
        // 作者
        bindAuthor(data, articleModel,position)
        // 点赞人列表
        bindLikeUserList(
            containerView?.findViewById<ArticleUserLayout>(R.id.userAvatarList),
            data,
            position
        )
        // 额外信息
        bindInfoExtra(containerView?.findViewById<TextView>(R.id.infoExtra), data, articleModel, position)
        // 视频
        bindVideo(data, articleModel, position)
        // 分享
        bindActionShare(containerView?.findViewById<ImageView>(R.id.actionShare), data, position)
        // 评论
        bindActionComment(containerView?.findViewById(R.id.actionComment), data, position)
        // 点赞
        bindActionLike(
            containerView?.findViewById<View>(R.id.likeFrame),
            containerView?.findViewById<ImageView>(R.id.actionLike),
            containerView?.findViewById<LottieAnimationView>(R.id.likeAnim),
            data,
            position
        )
    }

    /**
     * Partial refresh. Null or empty payloads do nothing, each payload is handled in order, and
     * values other than 101, 102 and 103 are ignored.
     */
    override fun onBindArea(data: ArticleFeedItem?, position: Int, payloads: MutableList<Any>?) {
        if (!payloads.isNullOrEmpty()) {
            payloads.forEach {
                when (it) {
                    101 -> {
                        // 暂停
                        containerView?.findViewById<VideoPlayView>(R.id.videoFrame)?.pause()
                    }

                    102 -> {
                        // 释放
                        containerView?.findViewById<VideoPlayView>(R.id.videoFrame)?.release()
                    }

                    // Rebinds only the share action, passing true as the extra flag.
                    103 -> {
                        // 分享
                        bindActionShare(containerView?.findViewById<ImageView>(R.id.actionShare), data, position, true)
                    }
                }
            }
        }
    }

    /**
     * A nested, not inner, class, so it holds only the feed item and no reference to the holder.
     */
    class PlayProgressListener(private val item: ArticleFeedItem?) : VideoProgressCallback {
        override fun onProgress(progress: Long) {
            item?.updateProgress(progress)
        }
    }
}
