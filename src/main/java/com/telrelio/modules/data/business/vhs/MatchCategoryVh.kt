/*
 * Binds one entry of a match category list. It shows the category name and applies selected or
 * unselected colours based on the bean's isCheck flag. Taps on unselected entries are reported
 * through the presenter's click callback with the category id.
 */
package com.telrelio.modules.data.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MatchCategoryVh(
    val context: Context, parent: ViewGroup
) : BaseVh<MatchCategoryPresenter>(
    context, parent, R.layout.item_match_category_layout
) {

    override fun onBind(data: MatchCategoryPresenter?, position: Int) {
        data?.let {  d ->
            val bean = d.detail
            val groupName = containerView?.findViewById<TextView>(R.id.item_tv)
            groupName!!.text = bean.categoryName
            containerView?.findViewById<View>(R.id.item_tv)!!.setIntervalClickListener {
                // Tapping the category that is already selected does nothing, so the callback
                // fires only when the selection would change.
                if (!bean.isCheck) {
                    d.clickListener.invoke(bean.categoryId)
                }
            }
            // Selected entries get dark text on a white background with a blue indicator line.
            if (bean.isCheck) {
                containerView?.findViewById<TextView>(R.id.item_tv)!!
                    .setTextColor(ContextCompat.getColor(context, R.color.c_333333))
                containerView?.findViewById<TextView>(R.id.item_tv)!!
                    .setBackgroundColor(ColorUtils.getColorInt(R.color.c_white))
                containerView?.findViewById<View>(R.id.item_liner)!!
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.c_1678FC))

            } else {
                // Unselected entries paint the indicator line the same grey as the text
                // background, so the line blends in while its visibility stays unchanged.
                containerView?.findViewById<TextView>(R.id.item_tv)!!
                    .setTextColor(ContextCompat.getColor(context, R.color.c_666666))
                containerView?.findViewById<TextView>(R.id.item_tv)!!
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.c_F7F7F7))
                containerView?.findViewById<View>(R.id.item_liner)!!
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.c_F7F7F7))

            }
        }

    }

}
