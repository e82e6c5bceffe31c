/*
 * Binds one paid-article list row from a CommonArticleVh wrapper whose itemData supplies the
 * author, badges, rate or label, title, read/time line, price image and first match. Because
 * holders are recycled, nearly every view's visibility is reset or set on each branch, so output
 * depends only on the current item and never on the previous one. The date formatter and two
 * resolved colours are created once per holder and reused across binds. Click listeners are
 * replaced on each bind and route to HomeNavigator, MatchNavigator plus MatchDetailTracker, and
 * ArticleNavigator plus ArticleEventTracker.
 */
package com.telrelio.modules.businesscommon.article.vhs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import app.article4.ArticleNavigator
import app.match.navigation.MatchNavigator
import app.navigation.HomeNavigator
import app.util.StringHelper
import imageload.loadImageAny
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 付费文章（新）
 */
class NewArticlePayItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<CommonArticleVh?>(context, parent, R.layout.new_article_pay_item_layout) {

    /**
     * Created once per holder and reused for every match start time, yielding month-day
     * hour:minute text.
     */
    private val simpleFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
    private val followedColor = ContextCompat.getColor(context, R.color.c_939393)
    private val unfollowColor = ContextCompat.getColor(context, R.color.c_1678FC)

    override fun onBind(data: CommonArticleVh?, position: Int) {

        // A null wrapper, or a null itemData below, skips the whole bind, leaving the views as the
        // previous bind set them.
        data ?: return
        // 数据源
        data.itemData?.let { itemData ->

            //用户头像+用户简介
            containerView.findViewById<WebImageView>(R.id.articleItemUserAvatar)
                .loadImageAny(itemData.author?.avatar?.url)

            // The listener is set again on every bind so the lambda captures this item's uid; note
            // it uses itemData.uid, not a field of author.
            containerView.findViewById<WebImageView>(R.id.articleItemUserAvatar).setIntervalClickListener {
                HomeNavigator.openHome(context, itemData.uid)
            }


            containerView.findViewById<TextView>(R.id.articleItemUserName).text = itemData.author?.nickName
            // Description falls back in order: non-empty userDesc, then non-empty customDesc, then
            // the "加入…天" text built from joinDays.
            containerView.findViewById<TextView>(R.id.articleItemUserDesc).text =
                when {

                    itemData.author?.userDesc.isNullOrEmpty().not() -> itemData.author?.userDesc
                    itemData.author?.customDesc.isNullOrEmpty().not() -> itemData.author?.customDesc
                    else -> {
                        "加入${itemData.author?.joinDays}天"
                    }

                }

            containerView.findViewById<WebImageView>(R.id.articleItemBottomImg)
                .setImageURI(itemData.author?.bottomIcon)
            //达人标签
            containerView.findViewById<TextView>(R.id.articleItemUserLianView).visibility = View.GONE
            // All three badges start GONE so that the when below only has to turn on the ones that
            // apply to this item.
            containerView.findViewById<TextView>(R.id.articleItemUserRedView).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.articleItemUserFansView).visibility = View.GONE
            // hitHighNum is parsed with 0 as the fallback, so unparsable or missing values produce
            // no streak text; 0 or 1 give null, 2 gives "连中", and 5 gives "5连红".
            val freeNumTxt: String? =
                when (val freeCount = StringHelper.parseIntOr(itemData.author?.hitHighNum, 0)) {
                    in 2..Int.MAX_VALUE -> {
                        if (freeCount == 2) "连中" else "${freeCount}连红"
                    }

                    else -> null
                }
            when {
                // The fan badge is a fallback used only when there is neither streak text nor a
                // hitRateDesc.
                freeNumTxt.isNullOrEmpty() && itemData.author?.hitRateDesc.isNullOrEmpty() -> {
                    //粉丝数
                    containerView.findViewById<TextView>(R.id.articleItemUserLianView).visibility = View.GONE
                    containerView.findViewById<TextView>(R.id.articleItemUserRedView).visibility = View.GONE
                    val fanCount = itemData.author?.fansNum?.toIntOrNull()
                    // A count must parse and be at least 10: "9" or "abc" keep the badge hidden,
                    // while 1200 shows the formatCount result followed by "粉丝".
                    if (null != fanCount && fanCount >= 10) {
                        containerView.findViewById<TextView>(R.id.articleItemUserFansView).visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.articleItemUserFansView).text =
                            NumberFormatUtils.formatCount(fanCount) + "粉丝"
                    } else {
                        containerView.findViewById<TextView>(R.id.articleItemUserFansView).visibility = View.GONE
                    }

                }

                else -> {
                    // Either badge, or both, may show here; the fan badge stays GONE from the
                    // reset above.
                    if (freeNumTxt.isNullOrEmpty().not()) {
                        containerView.findViewById<TextView>(R.id.articleItemUserLianView).visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.articleItemUserLianView).text = freeNumTxt
                    }
                    if (itemData.author?.hitRateDesc.isNullOrEmpty().not()) {
                        containerView.findViewById<TextView>(R.id.articleItemUserRedView).visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.articleItemUserRedView).text =
                            itemData.author?.hitRateDesc

                    }
                }
            }
            //中红率
            containerView.findViewById<TextView>(R.id.articleItemRatioView).typeface =
                FontManager.instance.fontTypeface
            // INVISIBLE rather than GONE keeps the rate views' space in the layout while
            // predict_status decides whether to reveal them.
            containerView.findViewById<TextView>(R.id.articleItemRatioView).visibility = View.INVISIBLE
            containerView.findViewById<TextView>(R.id.articleItemRatioDesc).visibility = View.INVISIBLE

            // The integer is used only for the threshold test; the shown text takes the raw
            // hitRate string, and a missing or unparsable rate counts as 0.
            val hitRateInt = itemData.author?.hitRate?.toIntOrNull() ?: 0
            // When predict_status is 0, a non-empty label takes precedence over the rate; for any
            // other status the label is hidden and the hit image slot is shown instead.
            if (itemData.predict_status == 0) {
                //隐藏
                containerView.findViewById<ImageView>(R.id.articleHitRateImage).visibility = View.GONE
                if (itemData.lableInfo?.labelText.isNullOrEmpty()) {
                    // With no label, the rate appears only at 60 or above, e.g. hitRate "75" shows
                    // "75%", while "59" stays hidden.
                    containerView.findViewById<ClipLayout>(R.id.overseaLabelLayout).visibility = View.INVISIBLE
                    //不显示标签
                    if (hitRateInt < 60) {
                        //不显示中红率
                        containerView.findViewById<TextView>(R.id.articleItemRatioView).visibility = View.INVISIBLE
                        containerView.findViewById<TextView>(R.id.articleItemRatioDesc).visibility =
                            View.INVISIBLE
                    } else {
                        containerView.findViewById<TextView>(R.id.articleItemRatioView).visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.articleItemRatioDesc).visibility =
                            View.VISIBLE
                        containerView.findViewById<TextView>(R.id.articleItemRatioView).text =
                            "${itemData.author?.hitRate}%"

                    }
                } else {
                    // The label text, its font and a background colour converted by ColorUtils
                    // from labelColor all come from lableInfo.
                    containerView.findViewById<ClipLayout>(R.id.overseaLabelLayout).visibility = View.VISIBLE
                    //显示标签
                    containerView.findViewById<TextView>(R.id.overseaLabel).text =
                        itemData.lableInfo?.labelText
                    containerView.findViewById<TextView>(R.id.overseaLabel).typeface =
                        FontManager.instance.overseaTagTypeface
                    containerView.findViewById<TextView>(R.id.overseaLabel)
                        .setBackgroundColor(ColorUtils.getColorInt(itemData.lableInfo?.labelColor))
                }
            } else {
                containerView.findViewById<ClipLayout>(R.id.overseaLabelLayout).visibility = View.INVISIBLE
                containerView.findViewById<ImageView>(R.id.articleHitRateImage).visibility = View.VISIBLE
                // Clearing first stops a recycled ImageView from showing the previous item's image
                // or receiving its pending Glide request; if the url is empty or isShowHitImg() is
                // not true, the view stays visible but empty.
                com.bumptech.glide.Glide.with(context)
                    .clear(containerView.findViewById<ImageView>(R.id.articleHitRateImage))
                if (itemData.hitImg?.url?.isNotEmpty() == true) {
                    if (data.isShowHitImg() == true) {
                        com.bumptech.glide.Glide.with(context).load(itemData.hitImg?.url)
                            .into(containerView.findViewById<ImageView>(R.id.articleHitRateImage))
                    }
                }
            }
            //标题
            val content = itemData.tag
            if (content.isNullOrEmpty()) {
                //原生textview
                containerView.findViewById<TextView>(R.id.articleItemTitle).text = itemData.title
            } else {
                // Example: tag "A" and title "B" give "[A]B"; both spans cover indices 0 to 3, the
                // length of "[A]", so only the bracketed tag is bold and coloured.
                val colorFlag: String = "[${itemData.tag}]"
                val tagContent: String =
                    "$colorFlag${itemData.title}"
                val spannableContent = SpannableString(tagContent)
                spannableContent.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    colorFlag.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableContent.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff0707")),
                    0,
                    colorFlag.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                containerView.findViewById<TextView>(R.id.articleItemTitle).text = spannableContent

            }
            //浏览量 + 发布时间
            val timeDesc = NumberFormatUtils.formatRelativeTime(itemData.createTime).let {
                // The relative time gets the "发布" suffix only when formatRelativeTime returns
                // text; otherwise the time part is empty.
                if (it.isNullOrEmpty().not()) "${it}发布" else ""
            }
            val curCount = NumberFormatUtils.formatCount(itemData.readNum)
            val strBf = StringBuffer()
            // The read count is shown only when its formatted text is non-empty and readNum is at
            // least 2, followed by "浏览" and two spaces that separate it from the time part.
            if (curCount.isNullOrEmpty().not() && (itemData.readNum!! >= 2)) {
                strBf.append(curCount)
                strBf.append("浏览  ")
            }
            if (timeDesc.isNullOrEmpty().not())
                strBf.append(timeDesc)
            // If neither part applies, the line is set to an empty string rather than left with
            // old text.
            containerView.findViewById<TextView>(R.id.articleItemCountDesc).text = strBf.toString()
            // The return and free tags are always hidden by this holder, and the price image is
            // made visible before the size check may hide it again.
            containerView.findViewById<TextView>(R.id.moneyReturnTag).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.articleItemMoneyFree).visibility = View.GONE
            containerView.findViewById<WebImageView>(R.id.articleItemPriceImg).visibility = View.VISIBLE
            //显示价格
            val imgWidth = itemData.priceImg?.width
            val imgHeight = itemData.priceImg?.height
            // The image is resized and loaded only when both dimensions are positive, so the
            // division below never sees a zero height; otherwise it is hidden.
            if (null != imgWidth && null != imgHeight && imgWidth > 0 && imgHeight > 0) {
                // The price image keeps its aspect ratio at a fixed 20dp height, e.g. a 120x40
                // image on a density where dp2px(20) is 60 gets a width of 120*60/40 = 180px, with
                // integer division truncating any fraction.
                val disHeight: Int = DpiUtil.dp2px(20f)
                val disWidth = imgWidth * disHeight / imgHeight
                val layoutParams =
                    containerView.findViewById<WebImageView>(R.id.articleItemPriceImg).layoutParams
                layoutParams.width = disWidth
                containerView.findViewById<WebImageView>(R.id.articleItemPriceImg).layoutParams =
                    layoutParams
                containerView.findViewById<WebImageView>(R.id.articleItemPriceImg)
                    .setImageURI(itemData.priceImg?.url)
            } else {
                containerView.findViewById<WebImageView>(R.id.articleItemPriceImg).visibility = View.GONE
            }
            // The match block is hidden when there is no match or isShowMatchInfo() is exactly
            // false; a null result from isShowMatchInfo still shows it. Only the first match is
            // used.
            if (itemData.matchInfo.isNullOrEmpty() || data.isShowMatchInfo() == false) {
                containerView.findViewById<LinearLayout>(R.id.articleItemMatchLayout).visibility = View.GONE
            } else {
                containerView.findViewById<LinearLayout>(R.id.articleItemMatchLayout).visibility = View.VISIBLE
                //显示第一场比赛信息
                val matchInfo = itemData.matchInfo?.firstOrNull()
                // sportId "1" maps to "竞足" and any other value, including null, to "竞篮"; the label
                // is used only when isJc() is 1.
                val sportType = if (matchInfo?.baseInfo?.sportId == "1") "竞足" else "竞篮"
                matchInfo?.let { model ->
                    if (model.isJc() == 1 || model.isBd() == 2) {
                        containerView.findViewById<TextView>(R.id.articleItemTagView).visibility = View.VISIBLE
                        if (model.isJc() == 1) {
                            containerView.findViewById<TextView>(R.id.articleItemTagView).text = sportType
                        } else {
                            containerView.findViewById<TextView>(R.id.articleItemTagView).text = "北单"
                        }
                    } else {
                        containerView.findViewById<TextView>(R.id.articleItemTagView).visibility = View.GONE
                    }
                    val startTime = matchInfo.baseInfo?.startTime
                    if (null != startTime) {
                        // startTime is treated as epoch milliseconds and formatted in the default
                        // time zone; a null start time clears the date text.
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = startTime
                        containerView.findViewById<TextView>(R.id.articleItemDateView).text =
                            simpleFormat.format(calendar.time)
                    } else {
                        containerView.findViewById<TextView>(R.id.articleItemDateView).text = ""
                    }
                    containerView.findViewById<TextView>(R.id.articleItemTournamentView).text =
                        matchInfo.tournament?.cnAlias
                    containerView.findViewById<TextView>(R.id.articleItemHomeName).text =
                        matchInfo.homeTeam?.cnAlias
                    containerView.findViewById<TextView>(R.id.articleItemAwayName).text =
                        matchInfo.awayTeam?.cnAlias
                    // The source is fixed as "article", and a null pageName is passed to the
                    // tracker as an empty string.
                    containerView.findViewById<View>(R.id.articleItemMatchLayout).setIntervalClickListener {
                        //赛事详情
                        MatchNavigator.openMatchDetail(
                            context,
                            matchInfo.baseInfo?.sportId,
                            matchInfo.baseInfo?.matchId,
                            "article",
                            data.pageName
                        )
                        MatchDetailTracker.trackMatchDetail(
                            data.pageName ?: "",
                            matchInfo.baseInfo?.matchId
                        )

                    }
                }
            }

            // Only a pageName of exactly "搜索" gets the rounded white background; every other page
            // clears it so recycled rows don't keep it.
            if (data.pageName == "搜索") {
                containerView.findViewById<FrameLayout>(R.id.articleItemRootLayout).background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_white_radius5)
            } else {
                containerView.findViewById<FrameLayout>(R.id.articleItemRootLayout).background = null
            }
            // The whole row opens the article url with pageName as its source, then records the
            // click with the article id and title.
            itemView.setIntervalClickListener {
                // 文章详情页跳转
                ArticleNavigator.openArticle(context, itemData.articleUrl, source = data.pageName)
                ArticleEventTracker.trackOverseaArticleClick(data.pageName, itemData.articleId, itemData.title)
            }
        }

    }


}
