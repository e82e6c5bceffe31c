/*
 * Fills the generic empty-state row from a CommonEmptyPresenter on each bind. It sets the tip
 * text, icon, content position, optional routing button, item height and a whole-row click. Each
 * field is rewritten every time, so a recycled row never keeps an earlier presenter's settings.
 */
package com.telrelio.modules.businessbase.vhs.empty

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.link.UrlRouter
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * @Description 通用空页面
 */
class CommonEmptyVh(val context: Context, parent: ViewGroup) : BaseVh<CommonEmptyPresenter>(context, parent, R.layout.common_vh_empty_item) {

    /**
     * 150 dp is converted to pixels once per holder and is used when no topMargin is given.
     */
    private val defaultTopMargin = DpiUtil.dp2px(150F)

    override fun onBind(presenter: CommonEmptyPresenter?, position: Int) {
        itemView.findViewById<TextView>(R.id.commonEmptyVhTip).text = presenter?.tip ?: "暂无内容～"

        // takeIf rejects 0 and negatives; for example, iconRes 0 shows common_article_empty.
        itemView.findViewById<ImageView>(R.id.commonEmptyVhIcon).setImageResource(presenter?.iconRes?.takeIf { it > 0 } ?: R.mipmap.common_article_empty)

        // This is null when the frame's parent does not give FrameLayout params, and then all
        // margin and gravity changes are skipped.
        val params = itemView.findViewById<ConstraintLayout>(R.id.commonEmptyVhContentFrame).layoutParams as? FrameLayout.LayoutParams
        // Centered ignores topMargin and bottomMargin. Otherwise nulls become 150 dp on top and 0
        // at the bottom.
        if (presenter?.centered == true) {
            params?.run {
                topMargin = 0
                bottomMargin = 0
                gravity = Gravity.CENTER
            }
        } else {
            params?.run {
                topMargin = presenter?.topMargin ?: defaultTopMargin
                bottomMargin = presenter?.bottomMargin ?: 0
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        // Reassigning the params applies the edited margins and gravity.
        params?.apply {
            itemView.findViewById<ConstraintLayout>(R.id.commonEmptyVhContentFrame).layoutParams = this
        }

        itemView.findViewById<TextView>(R.id.commonEmptyVhBtn).visibility = if (presenter?.showButton == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        itemView.findViewById<TextView>(R.id.commonEmptyVhBtn).text = presenter?.buttonText
        // The listener is rebound on every bind. A null presenter routes with a null url.
        itemView.findViewById<TextView>(R.id.commonEmptyVhBtn).setIntervalClickListener {
            UrlRouter.route(it.context, presenter?.url)
        }

        // Nothing changes if the item has no layout params yet.
        itemView.layoutParams?.height = if (presenter?.wrapContent == true) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }

        // The height was changed in place, so a new layout pass is forced for it.
        itemView.forceLayout()
        itemView.requestLayout()

        itemView.setIntervalClickListener {
            presenter?.clickListener?.invoke(it)
        }
    }
}
