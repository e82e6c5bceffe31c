/*
 * Binds one paid article from an ArticlePayItem into a list row that shows an author header, a
 * badge area, a title, a counts line, a price image and an optional match block. onBind reads
 * everything from the item's itemData and writes it straight into views found in containerView.
 * Most badges are first set to GONE or INVISIBLE and then shown again only when their data
 * qualifies, so no badge keeps the state of an earlier bind. The row, the avatar and the match
 * block each get their own click listener, which opens a page and sometimes records a tracking
 * event.
 */
package com.telrelio.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.customviewgroup.ClipLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businesscommon.event.ArticleEventTracker
import com.telrelio.modules.businesscommon.event.MatchDetailTracker
import com.telrelio.modules.businesscommon.font.FontManager
import image.ImageLoader
import app.article4.ArticleNavigator
import app.match.navigation.MatchNavigator
import app.navigation.HomeNavigator
import app.util.StringHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 推荐页付费文章，图文列表样式
 */
class NewRecArticlePayItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<ArticlePayItem>(context, parent, R.layout.new_rec_article_pay_item_layout) {
    /**
     * One formatter kept for the holder's lifetime and reused on every bind to print the linked
     * match's start time.
     */
    private val simpleFormat = SimpleDateFormat("", Locale.CHINA)
    private val followedColor = ContextCompat.getColor(context, R.color.c_939393)

    private val unfollowColor = ContextCompat.getColor(context, R.color.c_1678FC)

    /**
     * Returns early, leaving every view untouched, when the item or its itemData is null;
     * otherwise it fills the header, badges, title, counts, price image, match block and row click
     * in that order.
     */
    override fun onBind(data: ArticlePayItem?, position: Int) {
        val info = data ?: return
        val article = data.itemData ?: return
        val articleItemUserAvatar = containerView.findViewById<WebImageView>(R.id.articleItemUserAvatar)
        ImageLoader.load(articleItemUserAvatar,article.author?.avatar?.url)
        // Tapping the avatar opens the home page of article.uid, not of an id taken from the
        // author object.
        containerView.findViewById<View>(R.id.articleItemUserAvatar).setIntervalClickListener {
            HomeNavigator.openHome(context,article.uid)
        }
        containerView.findViewById<TextView>(R.id.articleItemUserName).text = article.author?.nickName
        // Picks a description in priority order: a non-empty userDesc, then joinDays with a day
        // suffix when customDesc is empty, otherwise customDesc.
        containerView.findViewById<TextView>(R.id.articleItemUserDesc).text =
            if (!article.author?.userDesc.isNullOrEmpty()) {
                article.author?.userDesc
            } else if (article.author?.customDesc.isNullOrEmpty()) {
                "${article.author?.joinDays}天"
            } else {
                article.author?.customDesc
            }
        containerView.findViewById<WebImageView>(R.id.articleItemBottomImg).setImageURI(article.author?.bottomIcon)
        // The three header badges start hidden so that the when below only has to switch on the
        // ones it needs.
        containerView.findViewById<TextView>(R.id.articleItemUserLianView).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.articleItemUserRedView).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.articleItemUserFansView).visibility = View.GONE

        // A missing or unparsable hitHighNum counts as 0. Values below 2 give null, so the streak
        // badge stays hidden, and values of 3 or more print the number itself, e.g. 5 shows "5".
        var lianNum = StringHelper.parseIntOr(article.author?.hitHighNum,0)
        val lianNumDesc = when {
            lianNum < 2 -> null
            lianNum == 2 -> ""
            else -> lianNum.toString()
        }
        when {
            // Either a streak text or a hit-rate description wins the badge slot and suppresses
            // the fan count. Each one is shown on its own, so both can appear together.
            !(lianNumDesc.isNullOrEmpty() && article.author?.hitRateDesc.isNullOrEmpty()) -> {
                if (!lianNumDesc.isNullOrEmpty()) {
                    containerView
                        .findViewById<TextView>(R.id.articleItemUserLianView).visibility = View.VISIBLE
                    containerView.findViewById<TextView>(R.id.articleItemUserLianView).text =
                        lianNumDesc
                }
                if (!article.author?.hitRateDesc.isNullOrEmpty()) {
                    containerView
                        .findViewById<TextView>(R.id.articleItemUserRedView).visibility = View.VISIBLE
                    containerView
                        .findViewById<TextView>(R.id.articleItemUserRedView).text =
                        article.author?.hitRateDesc
                }
            }
            // Elvis binds tighter than <, so a missing or non-numeric fansNum is treated as 0 and
            // keeps the fan badge hidden.
            article.author?.fansNum?.toIntOrNull() ?: 0 < 10 -> {
                containerView
                    .findViewById<TextView>(R.id.articleItemUserFansView).visibility = View.GONE
            }
            else -> {
                containerView
                    .findViewById<TextView>(R.id.articleItemUserFansView).visibility = View.VISIBLE
                // Reached only when there is no streak or hit-rate text and fansNum is at least
                // 10. For example, "25" is passed to formatCount as 25.
                val fansNum: Int = article.author?.fansNum?.toIntOrNull() ?: 0
                containerView
                    .findViewById<TextView>(R.id.articleItemUserFansView).text =
                    NumberFormatUtils.formatCount(fansNum) + ""
            }
        }
        // The ratio views and the focus-status view are reset to INVISIBLE, which still reserves
        // their layout space. Only the unlabeled branch below shows the ratio views again.
        containerView.findViewById<TextView>(R.id.articleItemRatioView).visibility = View.INVISIBLE
        containerView.findViewById<TextView>(R.id.articleItemRatioDesc).visibility = View.INVISIBLE
        containerView
            .findViewById<TextView>(R.id.articleItemFocusStatusView).visibility = View.INVISIBLE
        // A missing or non-numeric hitRate becomes 0, which falls under the threshold of 60 and
        // hides the ratio.
        val hitRate = article.author?.hitRate?.toIntOrNull() ?: 0
        // A predict_status of 0 means no result image. Any other value shows the result image
        // instead of the label or ratio.
        if (article.predict_status == 0) {
            containerView.findViewById<ImageView>(R.id.articleHitRateImage).visibility = View.GONE
            // A label text, when present, takes the place of the hit-rate ratio. The ratio views
            // then stay INVISIBLE.
            if (article.lableInfo?.labelText.isNullOrEmpty()) {
                containerView.findViewById<ClipLayout>(R.id.overseaLabelLayout).visibility = View.INVISIBLE
                if (hitRate < 60 ) {
                    containerView.findViewById<TextView>(R.id.articleItemRatioView).visibility = View.INVISIBLE
                    containerView.findViewById<TextView>(R.id.articleItemRatioDesc).visibility = View.INVISIBLE
                } else {
                    containerView.findViewById<TextView>(R.id.articleItemRatioView).visibility = View.VISIBLE
                    containerView.findViewById<TextView>(R.id.articleItemRatioDesc).visibility = View.VISIBLE
                    containerView.findViewById<TextView>(R.id.articleItemRatioView).apply {
                        // The displayed text uses the raw hitRate string rather than the parsed
                        // int. For example, "75" passes the check at 75 and shows "75%".
                        this.text = "${article.author?.hitRate}%"
                    }
                }
            } else {
                containerView.findViewById<ClipLayout>(R.id.overseaLabelLayout).visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.overseaLabel).text =
                    article.lableInfo?.labelText
                containerView.findViewById<TextView>(R.id.overseaLabel).typeface =
                    FontManager.getInstance().getOverseaTagTypeface()
                containerView.findViewById<TextView>(R.id.overseaLabel)
                    .setBackgroundColor(ColorUtils.getColorInt(article.lableInfo?.labelColor))
            }
        } else {
            containerView.findViewById<ImageView>(R.id.articleHitRateImage).visibility = View.VISIBLE
            // The image is loaded only for a non-empty url. Otherwise the view is made visible
            // without starting a new load.
            if (!article.hitImg?.url.isNullOrEmpty()) {
                Glide.with(context).load(article.hitImg?.url)
                    .into(containerView.findViewById<ImageView>(R.id.articleHitRateImage))
            }
        }
        if (!article.tag.isNullOrEmpty()) {
            // The bracketed tag is prepended to the title, and both spans cover exactly the
            // bracket prefix. For example, tag "A" and title "B" give "[A]B", with spans over
            // characters 0 to 3.
            val tempPre = "[${article.tag}]"
            val spanString = "$tempPre${article.title}"
            val span = SpannableString(spanString)
            span.setSpan(StyleSpan(Typeface.BOLD), 0, tempPre.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(Color.parseColor("")), 0, tempPre.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            containerView.findViewById<TextView>(R.id.articleItemTitle).text = span
        } else {
            containerView.findViewById<TextView>(R.id.articleItemTitle).text = article.title
        }
        // The counts line is built as the read count, then the relative creation time. Either part
        // is skipped when its formatted text is null or empty.
        var dateStr = NumberFormatUtils.formatRelativeTime(article.createTime)
        if (!dateStr.isNullOrEmpty()) {
            dateStr += ""
        }
        val readNumStr = NumberFormatUtils.formatCount(article.readNum)
        val buffer = StringBuffer()
        if (!readNumStr.isNullOrEmpty()) {
            // A read count below 2 is left out, so an article with 1 read shows only its time.
            if (article.readNum!! >= 2) {
                buffer.append(readNumStr)
                buffer.append("")
            }
        }
        if (!dateStr.isNullOrEmpty()) {
            buffer.append(dateStr)
        }
        containerView.findViewById<TextView>(R.id.articleItemCountDesc).text = buffer.toString()
        //付费,都隐藏，只展示付费图
        containerView.findViewById<TextView>(R.id.moneyReturnTag).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.articleItemMoneyFree).visibility = View.GONE
        containerView.findViewById<WebImageView>(R.id.articleItemPriceImg).visibility = View.VISIBLE
        // Missing price image dimensions default to 0, which sends the view to GONE below.
        val imgWidth = article.priceImg?.width ?: 0
        val imgHeight = article.priceImg?.height ?: 0
        if (imgWidth > 0 && imgHeight > 0) {
            val showHeight = DpiUtil.dp2px(20f)
            // The width is scaled so the image keeps its aspect ratio at a fixed height of 20dp,
            // using integer division. For example, a 120x40 image at a height of 60px gets
            // 60*120/40 = 180px.
            val showWidth = showHeight * imgWidth / imgHeight
            containerView.findViewById<WebImageView>(R.id.articleItemPriceImg).layoutParams =
                containerView.findViewById<WebImageView>(R.id.articleItemPriceImg).layoutParams.apply {
                    width = showWidth
                }
            containerView.findViewById<WebImageView>(R.id.articleItemPriceImg)
                .setImageURI(article.priceImg?.url)
        } else {
            containerView.findViewById<WebImageView>(R.id.articleItemPriceImg).visibility = View.GONE
        }
        //关联比赛
        if (!article.matchInfo.isNullOrEmpty() && info.isShowMatch()) {
            // The block appears only when the item allows matches and the article has at least
            // one. Only the first match in the list is displayed and linked.
            containerView.findViewById<LinearLayout>(R.id.articleItemMatchLayout).visibility = View.VISIBLE
            article.matchInfo?.firstOrNull()?.let {
                // The date text is written only when startTime is present. Otherwise it keeps
                // whatever the view already held.
                it.baseInfo?.startTime?.let { start ->
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = start
                    containerView.findViewById<TextView>(R.id.articleItemDateView).text = simpleFormat.format(calendar.time)
                }
                containerView.findViewById<TextView>(R.id.articleItemTournamentView).text = it.tournament?.cnAlias
                containerView.findViewById<TextView>(R.id.articleItemHomeName).text = it.homeTeam?.cnAlias
                containerView.findViewById<TextView>(R.id.articleItemAwayName).text = it.awayTeam?.cnAlias
                // The listener captures this first match, so the tap opens its sport and match id
                // and then records the same source label in the tracker.
                containerView.findViewById<View>(R.id.articleItemMatchLayout).setIntervalClickListener { _ ->
                    MatchNavigator.openMatchDetail(
                        context,
                        it.baseInfo?.sportId,
                        it.baseInfo?.matchId,
                        "article",
                        "首页-推荐-海外专家文章"
                    )
                    MatchDetailTracker.trackMatchDetail("首页-推荐-海外专家文章", it.baseInfo?.matchId)
                }
            }
        } else {
            containerView.findViewById<LinearLayout>(R.id.articleItemMatchLayout).visibility = View.GONE
        }
        // A tap anywhere else on the row opens the article URL and records a click event with the
        // article's id and title.
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticle(context, article.articleUrl, source = "")
            ArticleEventTracker.trackOverseaArticleClick(
                "", article.articleId, article.title)
        }
    }
}
