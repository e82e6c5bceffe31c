/*
 * Fills one row of a person's detail page with a predicted article from the presenter's itemData
 * and userExtraInfo. onBind does all the work in one pass: the title with an optional coloured
 * prefix, the match hints, the publish time and read count, the tag, the hit image, the
 * first-order badge, and the price or status label, then it sets the click action. showFirstImg is
 * called only from onBind, to size the badge. Rows are reused, so every branch sets visibility
 * both ways or clears old content before writing new content.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.tag.VTagView
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.ArticleEventTracker
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.home.business.maintab.tabv.view.VBackMoneyTag
import com.telrelio.modules.home.business.maintab.tabv.view.VHomeMatchHintView
import app.util.DateUtils
import app.article3.ArticleNavigator
import java.util.Calendar

/**
 * Inflates person_new_predict_article_vh_layout. The context is kept as a field because match hint
 * views and article navigation need it after construction.
 */
class PersonNewPredictArticleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<PersonNewPredictArticlePresenter>(context, parent, R.layout.person_new_predict_article_vh_layout) {

    /**
     * Gives the badge a fixed 18dp height and scales its width to the icon's aspect ratio. If
     * either dimension is missing or not positive, the badge is hidden.
     */
    private fun showFirstImg(view: WebImageView, iconModel: CommonImageModel?){
        val width = iconModel?.width
        val height = iconModel?.height
        if (width != null && height != null && width > 0 && height > 0){
            view.visibility = View.VISIBLE
            val params = view.layoutParams
            // Multiplying before dividing keeps precision. For example, a 60×20 icon at 3x density
            // gives 54 * 60 / 20 = 162 px.
            val w18 = DpiUtil.dp2px(18f) * width / height
            params.width = w18
            view.layoutParams = params
            view.setImageURI(iconModel?.url)
        }else{
            view.visibility = View.GONE
        }
    }

    /**
     * Returns early without touching any view when data or itemData is null, so the row keeps
     * whatever it showed last.
     */
    override fun onBind(data: PersonNewPredictArticlePresenter?, position: Int) {
        data ?: return
        val headModel = data.itemData ?: return
        //设置标题：
        val prefix = if (headModel.totalNum != null && headModel.totalNum!! > 1 && !data.highlighted){
            "[${headModel.totalNum}串1]"
        }else{
            ""
        }
        // The prefix appears only when totalNum is above 1 and the row is not highlighted. For
        // example, totalNum 3 gives "[3串1]" before the title.
        val fullTitle = prefix + headModel.title
        val spannable = SpannableString(fullTitle)
        // Colours just the prefix. When the prefix is empty the range is 0..0, so no text is
        // coloured.
        spannable.setSpan(
            ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_1678FC)),
            0, prefix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        containerView.findViewById<TextView>(R.id.newPredictArticleName).text = spannable

        //对位告示
        containerView.findViewById<LinearLayout>(R.id.newPredictArticleMatches).removeAllViews()
        // The container is emptied just before this loop; without that, a reused row would pile up
        // hints from earlier bindings. A null matchInfo leaves the container empty.
        headModel.matchInfo?.forEach { matchModel ->
            val matchTxtView = VHomeMatchHintView(matchModel, context)
            containerView.findViewById<LinearLayout>(R.id.newPredictArticleMatches).addView(matchTxtView)
        }
        //发布时间 阅读量
        val builder = StringBuffer()
        val formatPublishTime = NumberFormatUtils.formatRelativeTime(headModel.onlineTime)
        builder.append(formatPublishTime)
        builder.append("发布")
        // A null or non-numeric visitNum counts as 0, so only the publish-time part is shown.
        if ((headModel.visitNum?.toIntOrNull() ?: 0) > 0) {//阅读量>0
            val visitNum = NumberFormatUtils.formatCount(headModel.visitNum?.toIntOrNull())
            // The read-count part is added only if formatCount returns non-empty text.
            if (visitNum.isNotEmpty()) {
                builder.append("  ")
                builder.append(visitNum)
                builder.append("阅读")
            }
        }
        containerView.findViewById<TextView>(R.id.newPredictArticleTime).text = builder.toString()
        //对位标签
        headModel.playTag?.let { tagModel ->
            containerView.findViewById<VTagView>(R.id.newPredictArticleTag).visibility = View.VISIBLE
            // Style 4 is used when the tag has no style of its own.
            containerView.findViewById<VTagView>(R.id.newPredictArticleTag).setTagType(tagModel.style ?: 4)
            containerView.findViewById<VTagView>(R.id.newPredictArticleTag).setText(tagModel.text)
        } ?: kotlin.run {
            containerView.findViewById<VTagView>(R.id.newPredictArticleTag).visibility = View.GONE
        }
        // The URL is set on every bind, even when it is null, so an old image is replaced.
        containerView.findViewById<WebImageView>(R.id.newPredictArticleHit).setImageURI(headModel.hitImg?.url)

        //首单专享
        val firstOrderIcon =  data.userExtraInfo?.dvFirstOrderIcon
        // The badge shows only when the article allows it, the user is flagged as a first-time
        // buyer, and an icon exists; otherwise it is hidden.
        if (headModel.showFirstImg == 1 && data.userExtraInfo?.dvIsFirstOrder == 1 && firstOrderIcon != null){
            containerView.findViewById<WebImageView>(R.id.newPredictFirstOrderView).let { urlImgView ->
                showFirstImg(urlImgView, firstOrderIcon)
            }
        }else{
            containerView.findViewById<WebImageView>(R.id.newPredictFirstOrderView).visibility = View.GONE
        }
        //免费类型
        if (!headModel.buyEndTime.isNullOrEmpty()){
            val nowTime = Calendar.getInstance().timeInMillis
            // Once buyEndTime has passed and predictStatus is "0", the "进行中" status wins over
            // every priceType. This check only runs when buyEndTime is present.
            if (headModel.predictStatus == "0" && nowTime >= DateUtils.parseDateTimeMillis(headModel.buyEndTime)){
                containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).setTextColor(Color.parseColor("#5c9b4b"))
                containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).text = "进行中"
                containerView.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView).visibility = View.GONE
            }else{
                // Each priceType shows either the text label or the refund tag and hides the
                // other. Unknown types hide both.
                when(headModel.priceType){
                    "1" -> {//免费
                        containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).setTextColor(Color.parseColor("#1678FC"))
                        containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).text = "免费"
                        containerView.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView).visibility = View.GONE
                    }
                    "2" -> {//付费
                        containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).setTextColor(Color.parseColor("#CFA472"))
                        containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).text = "${headModel.price}V币"
                        containerView.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView).visibility = View.GONE
                    }
                    "3" -> {//赛果返
                        containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).visibility = View.GONE
                        containerView.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView).visibility = View.VISIBLE
                        // The refund tag shows the price itself, in place of the text label.
                        containerView.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView).setPriceValue(headModel.price)
                    }
                    "4" -> {//关注免费看
                        containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).visibility = View.VISIBLE
                        containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).setTextColor(Color.parseColor("#1678FC"))
                        containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).text = "关注免费看"
                        containerView.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView).visibility = View.GONE
                    }
                    else ->{
                        containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).visibility = View.GONE
                        containerView.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView).visibility = View.GONE
                    }
                }
            }
        }else{
            // Without buyEndTime, neither label is shown, whatever the priceType.
            containerView.findViewById<TextView>(R.id.newPredictArticleFreeView).visibility = View.GONE
            containerView.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView).visibility = View.GONE
        }

        // The listener is replaced on every bind, so it always uses this binding's headModel. The
        // event source is "个人主页-" followed by "最新" when the row is highlighted or "历史" otherwise.
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticleDetail(context, headModel.articleId, "个人主页")
            ArticleEventTracker.trackCardCheck(
                "个人主页-" + if(data.highlighted) "最新" else "历史", headModel.articleId, headModel.title
            )
        }
    }
}
