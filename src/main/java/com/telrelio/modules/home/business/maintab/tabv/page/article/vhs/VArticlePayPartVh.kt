/*
 * Binds the paid-content divider of an article. When paid is true, it shows a panel with the pay
 * count and a background chosen by payTip; otherwise the panel is hidden. The caption below the
 * divider depends only on payTip, whatever the value of paid.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class VArticlePayPartVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<VArticlePayPartPresenter>(context, parent, R.layout.v_article_pay_part_vh_layout) {
    override fun onBind(data: VArticlePayPartPresenter?, position: Int) {
        if (data?.paid == true) {
            containerView!!.findViewById<RelativeLayout>(R.id.content_words_rl).visibility = View.VISIBLE
            // A null payCount shows as "0".
            containerView!!.findViewById<TextView>(R.id.content_words_num_tv).text = "${data.payCount ?: 0}"

            if (data.payTip == true) {
                containerView!!.findViewById<ImageView>(R.id.content_words_bg).setImageResource(R.mipmap.bg_v_article_pay_part_item)
            } else {
                containerView!!.findViewById<ImageView>(R.id.content_words_bg).setImageResource(R.mipmap.bg_v_article_pay_part_item_fufei)

            }
        } else {
            containerView!!.findViewById<RelativeLayout>(R.id.content_words_rl).visibility = View.GONE
        }

        // A null presenter or a null payTip takes the else branch and shows the paid-content
        // caption.
        if (data?.payTip == true) {
            containerView!!.findViewById<TextView>(R.id.payAfterText).text = "以下为粉丝免费看内容"

        } else {
            containerView!!.findViewById<TextView>(R.id.payAfterText).text = "以下文字为付费内容"
        }

    }
}
