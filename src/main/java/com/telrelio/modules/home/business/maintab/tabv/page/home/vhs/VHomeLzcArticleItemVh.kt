/*
 * Binds one article row in a home list: the author's header with avatar, article count, two groups
 * of tags or a description, then the article's title, hit count, match panel, publish time, price
 * label and order-source label. Everything happens in onBind, which reads the presenter's itemData
 * and writes straight into views looked up from containerView. Because the holder is reused for
 * other rows, most views are reset on every bind: visibility is set on both branches and
 * containers are emptied before they are filled. The order of steps matters in one place, where
 * the in-progress check runs after the price branch and can overwrite its label.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.article3.ArticleNavigator
import app.navigation.HomeNavigator
import app.util.DateUtils
import imageloading.loadUrl
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.flowlayout.FlowLayout
import com.telrelio.core.view.flowlayout.TagAdapter
import com.telrelio.core.view.flowlayout.TagFlowLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.tag.VTagView
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businesscommon.event.ArticleEventTracker
import com.telrelio.modules.businesscommon.font.FontManager
import com.telrelio.modules.businesscommon.font.FontTextView
import com.telrelio.modules.home.business.maintab.model.VTag
import com.telrelio.modules.home.business.maintab.tabv.view.VBackMoneyTag
import com.telrelio.modules.home.business.maintab.tabv.view.VHomeLzcMatchView
import java.util.Calendar

/**
 * Row holder for LzcArticlePresenter items, inflated from a fixed row layout; the context passed
 * in is also used later for navigation and for building tag and match views.
 */
class VHomeLzcArticleItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<LzcArticlePresenter>(
    context, parent, R.layout.v_home_rec_article_item_layout
) {

    /**
     * Fills every part of the row from the presenter, or only sets the author-row visibility when
     * data or its itemData is null. position is used only for click tracking.
     */
    override fun onBind(data: LzcArticlePresenter?, position: Int) {
        // A null presenter does not count as disabled, so the author row is shown for it before
        // the early return below.
        if (data?.enabled == false) {
            // 隐藏作者行，只显示分割线
            containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleAuthorLayout).visibility =
                View.GONE
            containerView.findViewById<View>(R.id.vHomeArticleBottomLine).visibility = View.VISIBLE
        } else {
            containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleAuthorLayout).visibility =
                View.VISIBLE
        }

        // Past this point both the presenter and its article model are non-null; any view not
        // touched above keeps whatever a previous bind left in it.
        data ?: return
        val vLzcArticleModel = data.itemData
        vLzcArticleModel ?: return

        // 作者信息
        containerView.findViewById<WebImageView>(R.id.vHomeArticleAvatarView)
            .loadUrl(vLzcArticleModel.author?.avatar?.url)
        // The listener captures this bind's model, so a reused holder opens the author of the row
        // it currently shows.
        containerView.findViewById<View>(R.id.vHomeArticleAvatarView).setIntervalClickListener {
            HomeNavigator.openHome(context, vLzcArticleModel.author?.uid)
        }
        // articleCount is a string; values that are not integers, or are zero or negative, hide
        // the count. For example "12" shows 12, while "0" or "abc" hide it.
        val articleCount = vLzcArticleModel.author?.articleCount?.toIntOrNull()
        if (articleCount != null && articleCount > 0) {
            containerView.findViewById<TextView>(R.id.vHomeArticleNumber).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.vHomeArticleNumber).text =
                vLzcArticleModel.author?.articleCount
        } else {
            containerView.findViewById<TextView>(R.id.vHomeArticleNumber).visibility = View.GONE
        }
        containerView.findViewById<TextView>(R.id.vHomeArticleAuthorName).text =
            vLzcArticleModel.author?.nickName
        containerView.findViewById<WebImageView>(R.id.vHomeArticleAuthorRightIcon)
            .setImageURI(vLzcArticleModel.author?.rightIcon)
        containerView.findViewById<WebImageView>(R.id.vHomeArticleAuthorBottomIcon)
            .setImageURI(vLzcArticleModel.author?.bottomIcon)

        // Emptying the layout first keeps tags from a previously bound row from staying visible
        // when this author has no first tags.
        containerView.findViewById<TagFlowLayout>(R.id.vHomeArticleAuthorTags).removeAllViews()
        val firstTags = vLzcArticleModel.author?.firstTags
        if (!firstTags.isNullOrEmpty()) {
            containerView.findViewById<TagFlowLayout>(R.id.vHomeArticleAuthorTags)
                .setAdapter(object : TagAdapter<VTag>(firstTags) {
                    override fun getView(
                        parent: FlowLayout?,
                        position: Int,
                        t: VTag?
                    ): View {
                        // One new tag view per item; a missing style falls back to type 0.
                        val view = VTagView(this@VHomeLzcArticleItemVh.context)
                        view.setTagType(t?.style ?: 0)
                        view.setText(t?.text)
                        return view
                    }
                })
        }

        // The second tag group and the description text share one slot: tags hide the description,
        // and without tags the description is shown instead.
        containerView.findViewById<TagFlowLayout>(R.id.vHomeArticleFlowTagView).removeAllViews()
        val secondTags = vLzcArticleModel.author?.secondTags
        if (!secondTags.isNullOrEmpty()) {
            containerView.findViewById<TextView>(R.id.vHomeArticleDescView).visibility = View.GONE
            containerView.findViewById<TagFlowLayout>(R.id.vHomeArticleFlowTagView)
                .setAdapter(object : TagAdapter<VTag>(secondTags) {
                    override fun getView(
                        parent: FlowLayout?,
                        position: Int,
                        t: VTag?
                    ): View {
                        val view = VTagView(this@VHomeLzcArticleItemVh.context)
                        view.setTagType(t?.style ?: 0)
                        view.setText(t?.text)
                        return view
                    }
                })
        } else {
            containerView.findViewById<TextView>(R.id.vHomeArticleDescView).visibility = View.VISIBLE
            // Prefers userDesc when it is non-empty, then customDesc, and finally an empty string,
            // so the view is never left with a stale value.
            containerView.findViewById<TextView>(R.id.vHomeArticleDescView).text =
                if (!vLzcArticleModel.author?.userDesc.isNullOrEmpty()) vLzcArticleModel.author?.userDesc else
                    if (vLzcArticleModel.author?.customDesc.isNullOrEmpty()) "" else vLzcArticleModel.author?.customDesc
        }

        // Rows whose presenter tag equals this exact literal get a white rounded background; every
        // other tag clears it.
        if (data.tag == "搜索") {
            containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleRootLayout)
                .background =
                ContextCompat.getDrawable(context, R.drawable.common_bg_white_radius5)
        } else {
            containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleRootLayout)
                .background = null
        }

        // The click opens the article detail, passing the presenter's tag along, and then records
        // a click event.
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticleDetail(
                context,
                vLzcArticleModel.articleId,
                data.tag
            )

            // The position is reported only when the presenter is expanded, otherwise null. For
            // example, expanded at position 3 sends 3, and collapsed sends null.
            val tagModel = if (data.expanded) position else null
            ArticleEventTracker.trackDvArticleClick(data.tag,vLzcArticleModel.articleId,vLzcArticleModel.title,tagModel)
        }

        containerView.findViewById<WebImageView>(R.id.vHomeArticleResultIcon)
            .setImageURI(vLzcArticleModel.hitImg?.url)
        // The unit text, title text and typeface are set on every bind, whether or not the hit
        // count is shown.
        containerView.findViewById<FontTextView>(R.id.vHomeArticleRatioUnit).text = "次"
        containerView.findViewById<TextView>(R.id.vHomeArticleRatioTitle).text = "命中"
        containerView.findViewById<FontTextView>(R.id.vHomeArticleRatioView).typeface =
            FontManager.getInstance().getFontTypeface()
        // A null priceCount counts as 0, so the whole hit-count container is hidden unless the
        // count is positive.
        if ((vLzcArticleModel.priceCount ?: 0) > 0) {
            containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleRatioContainer).visibility =
                View.VISIBLE
            containerView.findViewById<FontTextView>(R.id.vHomeArticleRatioView).text =
                vLzcArticleModel.priceCount.toString()
        } else {
            containerView.findViewById<ConstraintLayout>(R.id.vHomeArticleRatioContainer).visibility =
                View.GONE
        }

        containerView.findViewById<TextView>(R.id.vHomeArticleTitleView).text =
            vLzcArticleModel.title

        // The match container is emptied on every bind so that reuse never stacks a second match
        // view; it gets at most one child.
        containerView.findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer).removeAllViews()
        if (vLzcArticleModel.lzcInfo == null) {
            containerView.findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer).visibility =
                View.GONE
        } else {
            containerView.findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer).visibility =
                View.VISIBLE
            // The match view gets the whole article model, not just lzcInfo.
            val vLzcMatchView = VHomeLzcMatchView(context, vLzcArticleModel)
            containerView.findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer)
                .addView(vLzcMatchView)
        }

        // The relative-time helper's result is shown with a fixed suffix; a null or empty result
        // hides the date view.
        val dateStr = NumberFormatUtils.formatRelativeTime(vLzcArticleModel.onlineTime)
        if (dateStr?.isNotEmpty() == true) {
            containerView.findViewById<TextView>(R.id.vHomeArticleDate).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.vHomeArticleDate).text = "$dateStr"+"发布"
        } else {
            containerView.findViewById<TextView>(R.id.vHomeArticleDate).visibility = View.GONE
        }

        // base records whether priceType was recognised. Types 1, 2 and 4 show the text label with
        // their own color and text, and hide the refund tag. Type 3 hides the label and shows the
        // refund tag instead.
        val base = when (vLzcArticleModel.priceType) {
            "1" -> {
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView)
                    .setTextColor(Color.parseColor("#1678FC"))
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).text = "免费"
                containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility = View.GONE
                true
            }

            "2" -> {
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView)
                    .setTextColor(Color.parseColor("#CFA472"))
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).text =
                    "${vLzcArticleModel.price}V币"
                containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility = View.GONE
                true
            }

            "3" -> {
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).visibility = View.GONE
                containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility = View.VISIBLE
                // The refund tag gets the raw price value; type 2 instead writes the price into
                // the label followed by a currency suffix.
                containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).setPriceValue(vLzcArticleModel.price)
                true
            }

            "4" -> {
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView)
                    .setTextColor(Color.parseColor("#1678FC"))
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).text = "关注免费看"
                containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility = View.GONE
                true
            }

            else -> {
                false
            }
        }
        // For a missing or unrecognised priceType both price views are hidden, so a recycled row
        // does not keep the previous article's label.
        if (!base) {
            containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).visibility = View.GONE
            containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility = View.GONE
        }

        //进行中
        val buyEndTimeStr = vLzcArticleModel.buyEndTime
        // Applies only when a buy end time exists and predictStatus is "0". It runs after the
        // price branch, so when it applies it overwrites the label and hides the refund tag.
        if(!buyEndTimeStr.isNullOrEmpty() && vLzcArticleModel.predictStatus=="0"){
            val nowMillis = Calendar.getInstance().timeInMillis
            val endTimeMillis =  DateUtils.parseDateTimeMillis(vLzcArticleModel.buyEndTime)
            // The label switches only once the current time has reached the end time parsed by
            // DateUtils; before that the price label set above stays.
            if(nowMillis>=endTimeMillis){
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView)
                    .setTextColor(Color.parseColor("#5c9b4b"))
                containerView.findViewById<TextView>(R.id.vHomeArticleFreeView).text = "进行中"
                containerView.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility = View.GONE
            }
        }

        // When orderInfo is null, the source label is hidden with its text cleared and the
        // first-order image is not touched. For an unknown use_type, name stays empty and the
        // label is hidden with its text cleared.
        containerView.findViewById<TextView>(R.id.vHomeSource).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.vHomeSource).text = ""
        vLzcArticleModel.orderInfo?.let {
            val vHomeSource = containerView.findViewById<TextView>(R.id.vHomeSource)
            var name = ""
            // Types 1 and 2 each show the label with their own background and a name built from
            // the coupon or card name; both also hide the first-order image.
            when (it.use_type) {
                "1" -> {
                    vHomeSource.visibility = View.VISIBLE
                    vHomeSource.background = ContextCompat.getDrawable(
                        vHomeSource.context,
                        R.drawable.common_bg_e63837_radius_2
                    )
                    containerView.findViewById<WebImageView>(R.id.vHomeFirstOrderImage).visibility =
                        View.GONE
                    name = "使用${it.coupon_name}购买"
                }

                "2" -> {
                    vHomeSource.visibility = View.VISIBLE
                    vHomeSource.background = ContextCompat.getDrawable(
                        vHomeSource.context,
                        R.drawable.common_bg_cfa472_radius_2
                    )
                    containerView.findViewById<WebImageView>(R.id.vHomeFirstOrderImage).visibility =
                        View.GONE
                    name = "使用${it.card_name}解锁"
                }

                else -> {
                    vHomeSource.visibility = View.GONE
                }
            }
            // The name is written in every case, so an unknown use_type leaves the label empty as
            // well as hidden.
            vHomeSource.text = name
        }
    }
}
