/*
 * Binds a TitlePresenter onto a row whose root view is a TextView. On each bind the presenter
 * supplies the margins, bold or normal weight, text, size and color.
 */
package com.telrelio.modules.businessbase.vhs

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.style.FontUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import ui.title.TitlePresenter

class CommonTitleItemVh(val context: Context, parent: ViewGroup) : BaseVh<TitlePresenter>(context, parent, R.layout.common_vh_title_item) {

    override fun onBind(presenter: TitlePresenter?, position: Int) {
        // A null presenter returns early, so a recycled row keeps whatever the previous bind set.
        presenter ?: return
        (itemView as? TextView)?.let {
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                leftMargin = presenter.paddingStart
                topMargin = presenter.paddingTop
                rightMargin = presenter.spacing
                bottomMargin = presenter.indent
                // Reassigning the params makes the new margins take effect.
                it.layoutParams = this
            }
            if (presenter.bold) {
                FontUtil.bold(it)
            } else {
                FontUtil.normal(it)
            }
            it.text = presenter.title
            // Sizes are in dip, not sp, so the user's font scale is ignored; for example, 16f
            // stays 16 dp.
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, presenter.textSize)
            it.setTextColor(presenter.textColor)
        }
    }
}
