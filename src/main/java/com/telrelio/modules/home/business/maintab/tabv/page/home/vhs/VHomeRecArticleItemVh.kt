/*
 * Binds one recommended-article row in a list: onBind reads a RecArticlePresenter and its
 * itemData, then fills the author block, tags, the hit-rate or rank area, match hints, publish
 * time, first-order icon, price label and purchase-source label. The holder is reused for
 * different items, so most views get their visibility and content set in both branches, and
 * containers are emptied before new children are added. Later steps overwrite earlier ones on the
 * same views: the ongoing label replaces the price label, and a coupon or card source hides the
 * first-order icon, so the order of these blocks matters. showFirstImg is the only helper, used
 * for sizing and loading the first-order icon.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.article3.ArticleNavigator
import app.navigation.HomeNavigator
import app.util.DateUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.flowlayout.FlowLayout
import com.telrelio.core.view.flowlayout.TagAdapter
import com.telrelio.core.view.flowlayout.TagFlowLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.tag.VTagView
import image.ImageLoader
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.ArticleEventTracker
import com.telrelio.modules.businesscommon.font.FontTextView
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.home.business.maintab.model.VTag
import com.telrelio.modules.home.business.maintab.tabv.view.VBackMoneyTag
import com.telrelio.modules.home.business.maintab.tabv.view.VHomeMatchHintView
import java.util.Calendar

/**
 * @desc 首页 V频道
 */
class VHomeRecArticleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<RecArticlePresenter>(context, parent, R.layout.v_home_rec_article_item_layout) {


    /**
     * 显示首单图标，宽度按图片宽高比计算
     */
    private fun showFirstImg(view: WebImageView, iconModel: CommonImageModel?) {
        // Both dimensions must be present and positive, or the icon is hidden. This keeps the
        // division below away from zero and from negative widths.
        val width = iconModel?.width
        val height = iconModel?.height
        if (width != null && height != null && width > 0 && height > 0) {
            view.visibility = View.VISIBLE
            view.layoutParams = view.layoutParams.apply {
                // The height stays as laid out, and the width scales an 18dp base by the aspect
                // ratio. For example, at a density where 18dp is 54px, a 40×20 icon gets 54*40/20
                // = 108px wide. The multiplication runs before the division, which limits rounding
                // loss.
                this.width = DpiUtil.dp2px(18F) * width / height
            }
            view.setImageURI(iconModel.url)
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Binds one presenter to this holder. The row position is used for the rank fallback and, when
     * the presenter is selectable, for click tracking.
     */
    override fun onBind(data: RecArticlePresenter?, position: Int) {
        // A null presenter or a null enabled flag does not count as deleted, because only an
        // explicit false does. A deleted item hides the author block and shows the bottom divider
        // instead.
        var isDelete = data?.enabled == false
        if (isDelete) {
            containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleAuthorLayout).visibility =
                View.GONE
            containerView.findViewById<View>(R.id.vHomeArticleBottomLine).visibility = View.VISIBLE
        } else {
            containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleAuthorLayout).visibility =
                View.VISIBLE
            containerView.findViewById<View>(R.id.vHomeArticleBottomLine).visibility = View.GONE
        }

        // Everything below needs itemData. With a null item, only the deleted/author visibility
        // above is applied, and the other views keep whatever the previous bind left.
        data?.itemData?.let { item ->
            //头像
            ImageLoader.loadImage(
                containerView.findViewById<WebImageView>(R.id.vHomeArticleAvatarView),
                item.author?.avatar?.url
            )
            // Tapping the avatar opens the author's home page with the author uid. This uid may be
            // null when the author is missing.
            setIntervalClickListener(containerView.findViewById<View>(R.id.vHomeArticleAvatarView)) {
                HomeNavigator.openHome(context = context, item.author?.uid)
            }
            //文章数量
            if ((item.author?.articleCount?.toIntOrNull() ?: -1) > 0) {
                // The count is shown only when it parses as an integer above zero. "12" is shown
                // as is, while "0", "abc" or null fall back to -1 or 0 and hide it.
                containerView.findViewById<TextView>(R.id.vHomeArticleNumber).visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(R.id.vHomeArticleNumber).apply {
                    text = item.author?.articleCount
                }
            } else {
                containerView.findViewById<TextView>(R.id.vHomeArticleNumber).visibility = View.GONE
            }

            //作者昵称
            containerView.findViewById<TextView>(R.id.vHomeArticleAuthorName).apply {
                // The rightIcon and bottomIcon below are passed straight to setImageURI, so a null
                // author passes null URLs.
                text = item.author?.nickName
            }
            containerView.findViewById<WebImageView>(R.id.vHomeArticleAuthorRightIcon).apply {
                setImageURI(item.author?.rightIcon)
            }
            containerView.findViewById<WebImageView>(R.id.vHomeArticleAuthorBottomIcon).apply {
                setImageURI(item.author?.bottomIcon)
            }
            //一级标签
            containerView.findViewById<TagFlowLayout>(R.id.vHomeArticleAuthorTags)
                .removeAllViews()
            // The first-level tag container is cleared first, so a reused holder does not show the
            // previous item's tags. A new adapter is set only for a non-empty list, and each tag
            // becomes a VTagView whose type comes from style, with 0 when the tag or style is
            // null.
            item.author?.firstTags?.let { list ->
                if (list.isNotEmpty())
                    containerView.findViewById<TagFlowLayout>(R.id.vHomeArticleAuthorTags)
                        .apply {
                            adapter = object : TagAdapter<VTag>(list) {
                                override fun getView(parent: FlowLayout?, position: Int, t: VTag?): View {
                                    val tagView = VTagView(this@VHomeRecArticleItemVh.context)
                                    tagView.setTagType(t?.style ?: 0)
                                    tagView.setText(t?.text)
                                    return tagView
                                }
                            }
                        }
            }
            //二级标签
            containerView.findViewById<TagFlowLayout>(R.id.vHomeArticleFlowTagView)
                .removeAllViews()
            val secondTags = item.author?.secondTags
            // Second-level tags and the description text share this spot. When tags exist, the
            // description is hidden and the tags are drawn like the first-level ones. Otherwise,
            // the description is shown.
            if (!secondTags.isNullOrEmpty()) {
                containerView.findViewById<TextView>(R.id.vHomeArticleDescView).visibility =
                    View.GONE
                containerView.findViewById<TagFlowLayout>(R.id.vHomeArticleFlowTagView)
                    .apply {
                        adapter = object : TagAdapter<VTag>(secondTags) {
                            override fun getView(parent: FlowLayout?, position: Int, t: VTag?): View {
                                val tagView = VTagView(this@VHomeRecArticleItemVh.context)
                                tagView.setTagType(t?.style ?: 0)
                                tagView.setText(t?.text)
                                return tagView
                            }
                        }
                    }
            } else {
                containerView.findViewById<TextView>(R.id.vHomeArticleDescView).visibility =
                    View.VISIBLE
                // The description prefers userDesc and falls back to customDesc, then to an empty
                // string. For example, a null userDesc with customDesc "abc" shows "abc".
                containerView.findViewById<TextView>(R.id.vHomeArticleDescView).text =
                    if (!item.author?.userDesc.isNullOrEmpty()) {
                        item.author?.userDesc
                    } else {
                        if (item.author?.customDesc.isNullOrEmpty()) {
                            ""
                        } else {
                            item.author?.customDesc
                        }

                    }

            }

            // The rounded white background is applied only when the presenter's tag equals "搜索".
            // Any other tag clears the background, so a reused row does not keep it.
            if (data.tag == "搜索") {
                containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleRootLayout)
                    .background =
                    ContextCompat.getDrawable(context, R.drawable.common_bg_white_radius5)
            } else {
                containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleRootLayout).background =
                    null
            }

            // A click on the whole row opens the article detail with the presenter tag, then
            // records the click. The position is reported only when the presenter is selectable,
            // and null otherwise.
            setIntervalClickListener(itemView) {
                //文章跳转
                ArticleNavigator.openArticleDetail(
                    context,
                    item.articleId,
                    data.tag
                )
                //点击打点
                ArticleEventTracker.trackDvArticleClick(
                    data.tag,
                    item.articleId,
                    item.title,
                    if (data.selectable) position else null
                )
            }
            //命中率icon
            containerView.findViewById<WebImageView>(R.id.vHomeArticleResultIcon)
                .setImageURI(item.hitImg?.url)
            // Hot items show a rank number and sport image in place of the hit-rate block. Non-hot
            // items do the reverse, so each branch resets all of these views.
            if (data.hot == true) {
                //隐藏标题右侧数据（命中率等）
                containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleRatioContainer).visibility =
                    View.GONE
                containerView.findViewById<FontTextView>(R.id.homeAllPosition).visibility =
                    View.VISIBLE
                containerView.findViewById<FontTextView>(R.id.homePositionHint).visibility =
                    View.VISIBLE
                // The rank shown is one-based. A rank of 0 shows "1", while a null or negative
                // rank falls back to the row position, so position 4 shows "5".
                containerView.findViewById<FontTextView>(R.id.homeAllPosition).text =
                    ((if (data.rank != null && data.rank >= 0) data.rank else position) + 1).toString()
                containerView.findViewById<ImageView>(R.id.vHomePlayTypeImage).visibility =
                    View.VISIBLE
                // Only the first match's sportId picks the image: "1" and "2" map to the two sport
                // images. Any other value, including no matches, hides the image view made visible
                // just above.
                when (item.matchInfo?.getOrNull(0)?.baseInfo?.sportId) {
                    "1" -> {
                        containerView.findViewById<ImageView>(R.id.vHomePlayTypeImage)
                            .setImageResource(R.mipmap.v_article_play_soccer)
                    }
                    "2" -> {
                        containerView.findViewById<ImageView>(R.id.vHomePlayTypeImage)
                            .setImageResource(R.mipmap.v_article_play_basket)
                    }
                    else -> {
                        containerView.findViewById<ImageView>(R.id.vHomePlayTypeImage).visibility =
                            View.GONE
                    }
                }
            } else {
                // The container is made visible here, but the hit-rate check below decides its
                // final visibility.
                containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleRatioContainer).visibility =
                    View.VISIBLE
                containerView.findViewById<FontTextView>(R.id.homeAllPosition).visibility =
                    View.GONE
                containerView.findViewById<FontTextView>(R.id.homePositionHint).visibility =
                    View.GONE
                containerView.findViewById<ImageView>(R.id.vHomePlayTypeImage).visibility =
                    View.GONE
                // The label falls back to "命中率" when the author supplies no hit-rate text.
                containerView.findViewById<TextView>(R.id.vHomeArticleRatioTitle).text =
                    if (item.author?.hitRateText.isNullOrEmpty()) "命中率" else item.author?.hitRateText

                // The hit rate must parse as an integer of at least 60 to be shown. "75" shows 75,
                // while "59", "60.5", "abc" or null all become at most 59 or 0 and hide the whole
                // container.
                item.author?.hitRate.let { ratio ->
                    (ratio?.toIntOrNull() ?: 0).let {
                        if (it >= 60) {
                            containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleRatioContainer).visibility =
                                View.VISIBLE
                            containerView.findViewById<FontTextView>(R.id.vHomeArticleRatioView).text =
                                it.toString()
                        } else {
                            containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleRatioContainer).visibility =
                                View.GONE
                        }
                    }
                }

            }


            containerView.findViewById<TextView>(R.id.vHomeArticleTitleView).text = item.title
            // The match hint list is rebuilt on each bind. It is emptied first, then one
            // VHomeMatchHintView is added per matchInfo entry, or the container is hidden when
            // there are none.
            containerView.findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer)
                .removeAllViews()


            val list = item.matchInfo
            if (!list.isNullOrEmpty()) {
                containerView.findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer).visibility =
                    View.VISIBLE
                list.forEach {
                    val hintView =
                        VHomeMatchHintView(
                            it,
                            context
                        )
                    containerView.findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer)
                        .addView(hintView)
                }
            } else {
                containerView.findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer).visibility =
                    View.GONE
            }
            //发布时间
            val time =
                NumberFormatUtils.formatRelativeTime(item.onlineTime)
            // formatRelativeTime turns onlineTime into text that gets "发布" appended. A null or
            // empty result hides the date view.
            if (!time.isNullOrEmpty()) {
                containerView.findViewById<TextView>(R.id.vHomeArticleDate).visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(R.id.vHomeArticleDate).apply {
                    text = "${time}发布"
                }
            } else {
                containerView.findViewById<TextView>(R.id.vHomeArticleDate).visibility =
                    View.GONE
            }

            // The first-order icon has three cases. For a pinned presenter, the icon appears only
            // on the article whose id matches dvOrderFirstArticle. For items flagged showFirstImg
            // == 1, it appears only when dvIsFirstOrder is 1 and an icon model exists. All other
            // items hide it.
            val dvFirstOrderIcon = data.extraInfo?.dvFirstOrderIcon
            //显示数据图标
            if (data.pinned == true) {
                // showFirstImg can still hide the view when the icon model is null or has unusable
                // sizes.
                if (item.articleId == data.extraInfo?.dvOrderFirstArticle)
                    showFirstImg(
                        containerView.findViewById<WebImageView>(R.id.vHomeFirstOrderImage),
                        dvFirstOrderIcon
                    )
                else containerView.findViewById<WebImageView>(R.id.vHomeFirstOrderImage).visibility =
                    View.GONE
            } else if (item.showFirstImg != null && item.showFirstImg == 1) {
                val isFirst = data.extraInfo?.dvIsFirstOrder == 1
                // The null check on the icon model sits ahead of showFirstImg, which handles null
                // as well and hides the view.
                if (isFirst && dvFirstOrderIcon != null) {
                    showFirstImg(
                        containerView.findViewById<WebImageView>(R.id.vHomeFirstOrderImage),
                        dvFirstOrderIcon
                    )
                } else containerView.findViewById<WebImageView>(R.id.vHomeFirstOrderImage).visibility =
                    View.GONE

            } else {
                containerView.findViewById<WebImageView>(R.id.vHomeFirstOrderImage).visibility =
                    View.GONE
            }


            // Each priceType sets both the text label and the back-money tag, so switching types
            // on a reused row leaves no stale label. An unknown or null type hides both.
            when (item.priceType) {
                "1" -> {//免费
                    containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).visibility =
                        View.VISIBLE

                    containerView.findViewById<TextView>(R.id.vHomeArticleFreeView)
                        .setTextColor(
                            android.graphics.Color.parseColor(
                                "#1678FC"
                            )
                        )
                    containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).text =
                        "免费"
                    containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility =
                        View.GONE
                }
                "2" -> {//收费
                    containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).visibility =
                        View.VISIBLE
                    containerView.findViewById<TextView>(R.id.vHomeArticleFreeView)
                        .setTextColor(
                            android.graphics.Color.parseColor(
                                "#CFA472"
                            )
                        )

                    // The paid label is the price followed by "V币", so a price of 10 reads "10V币".
                    containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).text =
                        item.price.toString() + "V币"
                    containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility =
                        View.GONE
                }

                "3" -> {//返现
                    containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).visibility =
                        View.GONE
                    containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility =
                        View.VISIBLE
                    // The cash-back type hides the text label and hands the price to VBackMoneyTag
                    // to render.
                    containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView)
                        .setPriceValue(item.price)
                }
                "4" -> {//关注免费看
                    containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).visibility =
                        View.VISIBLE
                    containerView.findViewById<TextView>(R.id.vHomeArticleFreeView)
                        .setTextColor(
                            android.graphics.Color.parseColor(
                                "#1678FC"
                            )
                        )
                    containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).text =
                        "关注免费看"
                    containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility =
                        View.GONE
                }
                else -> {
                    containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).visibility =
                        View.GONE
                    containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility =
                        View.GONE
                }
            }

            val buyEndTime = item.buyEndTime
            // This runs after the price block and overrides it. When a buy end time exists,
            // predictStatus is "0" and the current time has reached the parsed end time, the label
            // becomes "进行中" and the back-money tag is hidden, whatever priceType chose.
            if (!buyEndTime.isNullOrEmpty()
                && item.predictStatus == "0"
                && Calendar.getInstance().timeInMillis >= DateUtils.parseDateTimeMillis(
                    item.buyEndTime
                )
            ) {
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).visibility =
                    View.VISIBLE

                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView)
                    .setTextColor(
                        android.graphics.Color.parseColor(
                            "#5c9b4b"
                        )
                    )
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).text =
                    "进行中"
                containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility =
                    View.GONE
            }
            /**显示使用优惠券购买或者V卡解锁*/
            containerView.findViewById<TextView>(R.id.vHomeSource).visibility = View.GONE
            // The source label was hidden just above, so items without orderInfo show none. The
            // when expression sets both the label's look and its text, and any use_type other than
            // "1" or "2" keeps it hidden with empty text.
            item.orderInfo?.apply {
                val sourceView = containerView.findViewById<TextView>(R.id.vHomeSource)
                val tag = sourceView
                // sourceView and tag refer to the same TextView. Coupon use (type "1") reads "使用"
                // + coupon_name + "购买", and card use (type "2") reads "使用" + card_name + "解锁".
                tag.text = when (use_type) {
                    "1" -> {
                        sourceView.visibility = View.VISIBLE
                        tag.setTextColor(android.graphics.Color.parseColor("#E63837"))
                        tag.background = ContextCompat.getDrawable(
                            sourceView.context,
                            R.drawable.common_bg_e63837_radius_2
                        )
                        // A coupon or card source hides the first-order icon. This overrides the
                        // earlier first-order decision, which is why this block comes after it.
                        containerView.findViewById<WebImageView>(R.id.vHomeFirstOrderImage).visibility =
                            View.GONE
                        "使用" + this.coupon_name + "购买"
                    }
                    "2" -> {
                        sourceView.visibility = View.VISIBLE
                        tag.setTextColor(android.graphics.Color.parseColor("#CFA472"))
                        tag.background = ContextCompat.getDrawable(
                            tag.context,
                            R.drawable.common_bg_cfa472_radius_2
                        )
                        containerView.findViewById<WebImageView>(R.id.vHomeFirstOrderImage).visibility =
                            View.GONE
                        "使用" + this.card_name + "解锁"
                    }
                    else -> {
                        sourceView.visibility = View.GONE
                        ""
                    }
                }
            }
        }
    }

}
