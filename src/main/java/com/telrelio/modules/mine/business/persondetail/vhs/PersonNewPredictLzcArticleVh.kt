/*
 * Binds one predicted-article row on a person's detail page into a recycled list item. onBind
 * reads the presenter's itemData and fills, in order, the title, an optional match card, the
 * publish-time and read-count line, the play tag, the hit image and the price area, then sets the
 * row click. The presenter's highlighted flag decides whether the match card or the play tag is
 * shown. Each branch sets visibility on both sides, so a recycled view does not keep the previous
 * row's state.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.article3.ArticleNavigator
import app.util.DateUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.tag.VTagView
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.event.ArticleEventTracker
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.home.business.maintab.tabv.view.VBackMoneyTag
import com.telrelio.modules.home.business.maintab.tabv.view.VHomeLzcMatchView
import java.util.Calendar

class PersonNewPredictLzcArticleVh(
    val context: Context,
    parent: ViewGroup
) :
    BaseVh<PersonNewPredictLzcArticlePresenter>(
        context,
        parent,
        R.layout.person_new_predict_article_vh_layout
    ) {

    override fun onBind(data: PersonNewPredictLzcArticlePresenter?, position: Int) {
        // A null presenter or null itemData returns before anything is touched, so the view keeps
        // whatever the last bind left in it.
        data ?: return
        val item = data.itemData ?: return

        // Every lookup uses !!, so a null containerView or a missing view id throws instead of
        // skipping the row.
        containerView?.findViewById<TextView>(R.id.newPredictArticleName)!!.text = item.title

        // 比赛信息
        containerView?.findViewById<LinearLayout>(R.id.newPredictArticleMatches)!!.removeAllViews()

        // The container was just emptied, so it holds at most one match card. It stays empty
        // unless the row is highlighted and lzcInfo is present.
        if (data.highlighted && item.lzcInfo != null) { // 高亮时展示比赛信息
            val matchCardView = VHomeLzcMatchView(context, item)
            containerView?.findViewById<LinearLayout>(R.id.newPredictArticleMatches)!!
                .addView(matchCardView)
        }

        // 时间、阅读量
        val buffer = StringBuffer()
        // The line always starts with the relative time followed by the publish suffix. The read
        // count is appended only when it is usable.
        buffer.append(NumberFormatUtils.formatRelativeTime(item.onlineTime))
        buffer.append("发布")
        // visitNum is a string. A null, non-numeric, zero or negative value leaves only the time
        // part. For example, "1200" passes both checks and its formatted count is appended after
        // two spaces.
        val visitNum = item.visitNum?.toIntOrNull()
        if (visitNum != null) {
            if (visitNum > 0) {
                val visitStr =
                    NumberFormatUtils.formatCount(item.visitNum?.toIntOrNull())
                // An empty result from formatCount also drops the read-count part, including its
                // separator.
                if (visitStr.isNotEmpty()) {
                    buffer.append("  ")
                    buffer.append(visitStr)
                    buffer.append("阅读")
                }
            }
        }
        containerView?.findViewById<TextView>(R.id.newPredictArticleTime)!!.text = buffer.toString()

        // A highlighted row hides the tag. Otherwise the tag shows only when playTag exists.
        if (data.highlighted) {
            // 高亮时隐藏标签
            containerView?.findViewById<VTagView>(R.id.newPredictArticleTag)!!.visibility =
                View.GONE
        } else {
            // 非高亮时按玩法标签展示
            if (item.playTag != null) {
                containerView?.findViewById<VTagView>(R.id.newPredictArticleTag)!!.visibility =
                    View.VISIBLE
                // A null style falls back to tag type 4.
                containerView?.findViewById<VTagView>(R.id.newPredictArticleTag)!!
                    .setTagType(item.playTag.style ?: 4)
                containerView?.findViewById<VTagView>(R.id.newPredictArticleTag)!!
                    .setText(item.playTag.text)
            } else {
                containerView?.findViewById<VTagView>(R.id.newPredictArticleTag)!!.visibility =
                    View.GONE
            }
        }

        // 命中信息
        val hitImg = item.hitImg
        containerView?.findViewById<WebImageView>(R.id.newPredictArticleHit)!!.setImageURI(hitImg?.url)

        // 价格展示
        val buyEndTime = item.buyEndTime
        // The price area needs a non-empty buyEndTime. Without one, both price views are hidden
        // whatever priceType says.
        if (!buyEndTime.isNullOrEmpty()) {
            // Status "0" with the current time at or past the parsed buyEndTime shows the green
            // in-progress label. This overrides priceType: such a row with priceType "2" still
            // shows in-progress, not a coin price.
            if (item.predictStatus == "0" && (Calendar.getInstance().timeInMillis >= DateUtils.parseDateTimeMillis(
                    item.buyEndTime
                ))
            ) {
                // 显示进行中
                containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!.visibility =
                    View.VISIBLE
                containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!
                    .setTextColor(Color.parseColor("#5c9b4b"))
                containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!.text =
                    "进行中"
                containerView?.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView)!!.visibility =
                    View.GONE
            } else {
                // A null priceType becomes "" and falls to the else branch, which hides both price
                // views.
                when (item.priceType ?: "") {
                    "1" -> {
                        // 免费
                        containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!.visibility =
                            View.VISIBLE
                        containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!
                            .setTextColor(Color.parseColor("#1678FC"))
                        containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!.text =
                            "免费"
                        containerView?.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView)!!.visibility =
                            View.GONE
                    }
                    "2" -> {
                        // V币
                        containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!.visibility =
                            View.VISIBLE
                        containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!
                            .setTextColor(Color.parseColor("#CFA472"))
                        // The coin label is the price followed by the unit, so price "10" shows
                        // "10V币".
                        containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!.text =
                            "${item.price}V币"
                        containerView?.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView)!!.visibility =
                            View.GONE
                    }
                    "3" -> {
                        // 返还金额
                        containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!.visibility =
                            View.GONE
                        // Only type "3" uses the money-back tag, and it hides the plain price
                        // text. Every other branch hides the money-back tag so a reused view does
                        // not keep it.
                        containerView?.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView)!!.visibility =
                            View.VISIBLE
                        containerView?.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView)!!
                            .setPriceValue(item.price)
                    }
                    "4" -> {
                        // 关注免费看
                        containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!.visibility =
                            View.VISIBLE
                        containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!
                            .setTextColor(Color.parseColor("#1678FC"))
                        containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!.text =
                            "关注免费看"
                        containerView?.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView)!!.visibility =
                            View.GONE
                    }
                    else -> {
                        containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!.visibility =
                            View.GONE
                        containerView?.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView)!!.visibility =
                            View.GONE
                    }
                }
            }
        } else {
            // This is the same hidden state as the unknown-priceType branch, reached here because
            // there is no buy end time.
            containerView?.findViewById<TextView>(R.id.newPredictArticleFreeView)!!.visibility =
                View.GONE
            containerView?.findViewById<VBackMoneyTag>(R.id.newPredictArticleErrorBackView)!!.visibility =
                View.GONE
        }

        // The listener captures this bind's item and presenter, and each bind sets a new one. The
        // tracked label ends in "最新" for highlighted rows and "历史" otherwise, while navigation
        // always passes the same source text.
        itemView.setIntervalClickListener {
            // 进入文章详情
            ArticleNavigator.openArticleDetail(context, item.articleId, "个人主页")

            ArticleEventTracker.trackArticleClick(
                "个人主页-${if (data.highlighted) "最新" else "历史"}",
                item.articleId, item.title
            )
        }
    }
}
