/*
 * Binds one coupon row in an unlock-card popup. It shows the coupon id and switches text colour,
 * background drawable and check mark between a selected and an unselected look, based on the
 * presenter's selected flag. Taps on the whole row go back through the presenter's click callback
 * with the row position.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class UnlockCardPopItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<CouponPresenter>(context, parent, R.layout.unlock_card_pop_item_layout) {

    override fun onBind(data: CouponPresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.unlockContent)!!.text = data?.getCouponId()
        // A null presenter counts as unselected, so it gets the normal look. The check mark uses
        // GONE rather than INVISIBLE, so it takes no space.
        if (data?.getSelected() == true) {
            containerView?.findViewById<TextView>(R.id.unlockContent)!!.setTextColor(
                ColorUtils.getColorInt(R.color.c_1678FC)
            )
            containerView?.findViewById<ConstraintLayout>(R.id.unlockRoot)!!.background =
                ContextCompat.getDrawable(context, R.drawable.unlock_card_selected)
            containerView?.findViewById<ImageView>(R.id.unlockCheck)!!.visibility = View.VISIBLE
        } else {
            containerView?.findViewById<TextView>(R.id.unlockContent)!!.setTextColor(
                ColorUtils.getColorInt(R.color.c_666666)
            )
            containerView?.findViewById<ConstraintLayout>(R.id.unlockRoot)!!.background =
                ContextCompat.getDrawable(context, R.drawable.unlock_card_normal)
            containerView?.findViewById<ImageView>(R.id.unlockCheck)!!.visibility = View.GONE
        }

        // The listener is set again on each bind, so it captures this bind's data and position and
        // a recycled row reports its current position.
        itemView.setIntervalClickListener {
            data?.getOnClick()?.invoke(position)
        }
    }
}
