/*
 * Binds one article row in a RecyclerView: author header and tags, a strip of recent results, hit
 * rate, a title with a coloured prefix, a first-order icon, a price label and click navigation.
 * onBind reads NewVArticlePresenter.itemData and userExtraInfo and writes every widget by lookup
 * in containerView. Holders are reused, so most branches set visibility both ways. The price block
 * runs before the buy-end-time check so that the check can overwrite the label. The inner results
 * adapter belongs to the holder and is kept across binds.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.flowlayout.FlowLayout
import com.telrelio.core.view.flowlayout.TagAdapter
import com.telrelio.core.view.flowlayout.TagFlowLayout
import com.telrelio.core.view.rv.setDefault
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.core.view.tag.VTagView
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.ArticleEventTracker
import com.telrelio.modules.businesscommon.font.FontManager
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.home.business.maintab.model.VTag
import com.telrelio.modules.home.business.maintab.tabv.view.VBackMoneyTag
import com.telrelio.modules.match.business.matchcommon.view.PersonHeaderPartView
import app.article3.ArticleNavigator
import app.navigation.HomeNavigator
import app.util.DateUtils
import java.util.Calendar

class NewVArticleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<NewVArticlePresenter>(context, parent, R.layout.new_v_article_item_vh_layout) {

    /**
     * Made once per holder and attached again on every bind; its list is replaced only when the
     * results strip is shown.
     */
    private var mAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    /**
     * Trims the text and splits it on single spaces, dropping the empty pieces that runs of spaces
     * leave; "a  b c " gives [a, b, c], and null or empty input gives an empty list.
     */
    private fun parseLatestTenResult(result: String?): List<String> {
        val list = mutableListOf<String>()
        if (result.isNullOrEmpty()) {
            return list
        }
        if (!result.trim().isEmpty()) {
            result.trim().split(" ").forEach {
                if (it.isNotEmpty()) list.add(it)
            }
        }
        return list
    }

    /**
     * Fixes the icon height at 18dp and scales the width by the image's aspect ratio; a missing or
     * non-positive size hides the view instead of dividing by zero.
     */
    private fun showFirstImg(view: WebImageView, iconModel: CommonImageModel?) {
        val imageWidth = iconModel?.width
        val imageHeight = iconModel?.height
        if (imageWidth == null || imageHeight == null || imageWidth <= 0 || imageHeight <= 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            val lp = view.layoutParams
            val targetHeight = DpiUtil.dp2px(18f)
            // Integer math, multiplying before dividing: if dp2px(18f) returns 54 for a 60x20
            // image, the width is 54*60/20 = 162 px.
            val targetWidth = targetHeight * imageWidth / imageHeight
            lp.width = targetWidth
            view.layoutParams = lp
            view.setImageURI(iconModel?.url)
        }
    }

    /**
     * Returns early when the presenter or its itemData is null, leaving the recycled views as the
     * previous item left them.
     */
    override fun onBind(data: NewVArticlePresenter?, position: Int) {
        if (data == null) {
            return
        }
        val itemData = data.itemData ?: return

        // Passes the author's avatar url, article count and both icons; every argument may be null
        // when author is null.
        containerView.findViewById<PersonHeaderPartView>(R.id.newVArticlePersonPartView)
            ?.setUserInfo(itemData.author?.avatar?.url,itemData.author?.articleCount, itemData.author?.bottomIcon,itemData.author?.rightIcon)

        // Replaces any earlier listener, so the click opens the home page of this item's author
        // uid.
        containerView.findViewById<View>(R.id.newVArticlePersonPartView)?.setIntervalClickListener {
            HomeNavigator.openHome(context,itemData.author?.uid)
        }

        containerView.findViewById<TextView>(R.id.newVArticleAuthorName)?.text = itemData.author?.nickName

        // Clears tag views left by an earlier item; a new adapter is set only when firstTags is
        // non-empty.
        containerView.findViewById<TagFlowLayout>(R.id.newVArticleAuthorTags)?.removeAllViews()

        itemData.author?.firstTags?.let {
            if (it.isNotEmpty()) {
                containerView.findViewById<TagFlowLayout>(R.id.newVArticleAuthorTags)?.adapter = object : TagAdapter<VTag>(it) {
                    override fun getView(parent: FlowLayout?, position: Int, bean: VTag?): View {
                        val tagView = VTagView(context)
                        // A null bean falls back to tag type 0 and null text.
                        tagView.setTagType(bean?.style ?: 0)
                        tagView.setText(bean?.text)
                        return tagView
                    }
                }
            }
        }
        containerView.findViewById<TagFlowLayout>(R.id.newVArticleFlowTagView)?.removeAllViews()

        val secondTags = itemData.author?.secondTags
        // Second tags take the place of the description line: the description is hidden whenever
        // these tags exist.
        if (!secondTags.isNullOrEmpty()) {

            containerView.findViewById<TextView>(R.id.newVArticleDescView)?.visibility = View.GONE
            containerView.findViewById<TagFlowLayout>(R.id.newVArticleFlowTagView)?.adapter = object : TagAdapter<VTag>(secondTags) {
                override fun getView(parent: FlowLayout?, position: Int, bean: VTag?): View {
                    val tagView = VTagView(context)
                    tagView.setTagType(bean?.style ?: 0)
                    tagView.setText(bean?.text)
                    return tagView
                }
            }
        }else{
            containerView.findViewById<TextView>(R.id.newVArticleDescView)?.visibility = View.VISIBLE
            // Prefers userDesc, then customDesc, and falls back to an empty string when both are
            // null or empty.
            val userDesc = if (itemData.author?.userDesc.isNullOrEmpty()) {
                if (itemData.author?.customDesc.isNullOrEmpty()) {
                    ""
                }else{
                    itemData.author?.customDesc
                }
            }else{
                itemData.author?.userDesc
            }
            containerView.findViewById<TextView>(R.id.newVArticleDescView)?.text = userDesc
        }

        // Loads the result icon from hitImg; the view stays visible even when the url is null.
        containerView.findViewById<WebImageView>(R.id.newVArticleResultIcon)?.setImageURI(itemData.hitImg?.url)

        //显示最近10中战绩
        containerView.findViewById<RecyclerView>(R.id.newVArticleLatestTenRecycler)?.setDefault()
        // The horizontal layout manager is created again on each bind and the same holder-owned
        // adapter is attached.
        containerView.findViewById<RecyclerView>(R.id.newVArticleLatestTenRecycler)?.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        containerView.findViewById<RecyclerView>(R.id.newVArticleLatestTenRecycler)?.adapter = mAdapter
        val latestTen = parseLatestTenResult(itemData.author?.latelyTenHit)
        // Needs at least ten tokens: nine tokens hide both the strip and its hint, and ten or more
        // show every token, not just the first ten.
        if (latestTen.isEmpty() || latestTen.size < 10) {
            containerView.findViewById<RecyclerView>(R.id.newVArticleLatestTenRecycler)?.visibility = View.GONE
            containerView.findViewById<TextView>(R.id.newVArticleLatestHint)?.visibility = View.GONE
        }else{
            containerView.findViewById<RecyclerView>(R.id.newVArticleLatestTenRecycler)?.visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.newVArticleLatestHint)?.visibility = View.VISIBLE
            val presenterList = mutableListOf<LatestTenResultPresenter?>()
            latestTen.forEach {
                presenterList.add(LatestTenResultPresenter(it))
            }
            // Each token becomes one LatestTenResultPresenter, in the order the text lists them.
            mAdapter.setDataList(presenterList)
        }

        // Uses the built-in label when hitRateText is null or empty.
        containerView.findViewById<TextView>(R.id.newVArticleRatioTitle)?.text = if (itemData.author?.hitRateText.isNullOrEmpty()){
            "命中率"
        }else{
            itemData.author?.hitRateText
        }

        // hitRate must parse as a whole number of at least 60: "72" shows 72, while "59", "72.5"
        // or null hide the whole container.
        val ratio = itemData.author?.hitRate?.toIntOrNull()
        if (ratio == null || ratio < 60) {
            containerView.findViewById<ConstraintLayout>(R.id.newVArticleRatioContainer)?.visibility = View.GONE
        }else{
            containerView.findViewById<ConstraintLayout>(R.id.newVArticleRatioContainer)?.visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.newVArticleRatioView)?.typeface = FontManager.getInstance().fontTypeface
            containerView.findViewById<TextView>(R.id.newVArticleRatioView)?.text = ratio.toString()
        }


        // Builds an optional bracketed prefix in front of the title; the prefix part is coloured
        // afterwards.
        val stringBuffer = StringBuffer()
        // Elvis binds tighter than the comparison, so null text counts as length 0 and adds no
        // bracket.
        if (itemData.playTag?.text?.length ?: 0 > 0) {
            stringBuffer.append("[")
            stringBuffer.append(itemData.playTag?.text)
            stringBuffer.append("]")
        }

        // Two or more matchInfo entries add a combination tag; three entries give "[3串1]".
        val matchInfo = itemData.matchInfo?.size ?: 0
        if (matchInfo > 1) {
            stringBuffer.append("[")
            stringBuffer.append("${matchInfo}串1")
            stringBuffer.append("]")
        }

        // Records the index of the last prefix character before the title is appended; with no
        // prefix the length is 0 and offset is -1.
        val offset = stringBuffer.length - 1
        stringBuffer.append(itemData.title)
        val sp = SpannableStringBuilder(stringBuffer.toString())
        // With playTag "AB" and two matches the prefix "[AB][2串1]" has 9 characters, offset is 8,
        // and the span covers indices 0 to 8 only.
        if (offset > -1) {
            sp.setSpan(ForegroundColorSpan(Color.parseColor("#1678FC")), 0, offset + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        containerView.findViewById<TextView>(R.id.newVArticleTitle)?.text = sp

        //显示首单图标
        val newVFirstOrderImage = data.userExtraInfo?.dvFirstOrderIcon
        // The icon needs three things: the item allows it, the user is flagged as a first order,
        // and an icon model exists. Otherwise it is hidden.
        if (itemData.showFirstImg == 1 && data.userExtraInfo?.dvIsFirstOrder==1 && newVFirstOrderImage != null) {
            containerView.findViewById<WebImageView>(R.id.newVFirstOrderImage)?.let {
                showFirstImg(it, newVFirstOrderImage)
            }
        }else{
            containerView.findViewById<WebImageView>(R.id.newVFirstOrderImage)?.visibility = View.GONE
        }

        //priceType  价格类型，1:免费  2:付费  3:退单  4:需关注的免费, 其他隐藏
        when (itemData.priceType) {
            "1" -> {
                //免费
                containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.visibility = View.VISIBLE
                // The label text and colour are reset in each branch because a recycled view may
                // hold another type's colour.
                containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.setTextColor(Color.parseColor("#1678FC"))
                containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.text = "免费"
                containerView.findViewById<VBackMoneyTag>(R.id.newVArticleErrorBackView)?.visibility = View.GONE
            }
            "2" -> {
                //单价
                containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.setTextColor(Color.parseColor("#CFA472"))
                containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.text = "${itemData.price}V币"
                containerView.findViewById<VBackMoneyTag>(R.id.newVArticleErrorBackView)?.visibility = View.GONE
            }
            "3" -> {
                //退单
                containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.visibility = View.GONE
                containerView.findViewById<VBackMoneyTag>(R.id.newVArticleErrorBackView)?.visibility = View.VISIBLE
                // The refund tag shows the price itself; the plain label is hidden in this branch.
                containerView.findViewById<VBackMoneyTag>(R.id.newVArticleErrorBackView)?.setPriceValue(itemData.price)
            }
            "4" -> {
                //需关注的免费
                containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.setTextColor(Color.parseColor("#1678FC"))
                containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.text = "关注免费看"
                containerView.findViewById<VBackMoneyTag>(R.id.newVArticleErrorBackView)?.visibility = View.GONE
            }
            else -> {
                // Any other value, including null, hides both price views.
                containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.visibility = View.GONE
                containerView.findViewById<VBackMoneyTag>(R.id.newVArticleErrorBackView)?.visibility = View.GONE
            }
        }

        // Runs after the price block and can overwrite whatever it set, whatever the priceType.
        if (!itemData.buyEndTime.isNullOrEmpty()) {
            val buyEndTime = itemData.buyEndTime
            if (itemData.predictStatus == "0") {
                //已过购买截止时间，显示进行中
                val now = Calendar.getInstance().timeInMillis
                // Compared in epoch milliseconds against the device clock, so the label depends on
                // the local time being correct.
                val buyEndTimeMill = DateUtils.parseDateTimeMillis(buyEndTime)
                // Past or at the deadline, the label becomes the green in-progress text and the
                // refund tag is hidden; before it, the price block's result stands.
                if (now >= buyEndTimeMill) {
                    containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.visibility = View.VISIBLE
                    containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.setTextColor(Color.parseColor("#5c9b4b"))
                    containerView.findViewById<TextView>(R.id.newVArticleFreeView)?.text = "进行中"
                    containerView.findViewById<VBackMoneyTag>(R.id.newVArticleErrorBackView)?.visibility = View.GONE
                }
            }
        }

        //跳转预测文章详情
        itemView.setIntervalClickListener {
            // The same source string goes to navigation and to the click event, so both record the
            // same entry point for this item's articleId.
            ArticleNavigator.openArticleDetail(context,itemData.articleId,"比赛详情-分析"  )
            ArticleEventTracker.trackDvArticleClick("比赛详情-分析",itemData.articleId,itemData.title)
        }
    }
}
