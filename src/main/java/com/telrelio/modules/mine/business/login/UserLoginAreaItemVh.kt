/*
 * Binds one row of the login area selection list to a LoginAreaItemPresenter. Each bind stretches
 * the row to screen width, then styles the text as checked or normal. It shows the index before
 * the name only for enabled items and forwards throttled clicks to the item's own itemClick. The
 * two colours and the highlight drawable are built once per holder and reused on every rebind.
 */
package com.telrelio.modules.mine.business.login

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class UserLoginAreaItemVh(
    context: Context,
    parent: ViewGroup) : BaseVh<LoginAreaItemPresenter>(context, parent, R.layout.user_login_area_select_pop_item) {

    val context: Context = context
    private val mSelectColor = ContextCompat.getColor(context, R.color.c_548FEB)
    private val mNormalColor = ContextCompat.getColor(context, R.color.c_666666)

    private val bgColor = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.c_548FEB_10))
    }
    override fun onBind(data: LoginAreaItemPresenter?, position: Int) {
        // Width is reset on every bind, so a recycled row always spans the full screen whatever
        // its inflated layout params were.
        val lp = itemView.layoutParams
        lp.width = ScreenUtils.getScreenWidth()
        itemView.layoutParams = lp
        containerView.let {
            val tv = it?.findViewById<TextView>(R.id.scrollTextView)
            tv?.let { tv ->
                if (data?.checked == true) {
                    tv.background = bgColor
                    tv.setTextColor(mSelectColor)
                } else {
                    // Clearing the background and colour matters because holders are recycled;
                    // without it a row that once showed the checked item would keep its highlight.
                    tv.background = null
                    tv.setTextColor(mNormalColor)
                }

                if (data?.enable == true) {
                    // For an enabled item with index 2 and name Foo the text is "2 Foo"; a
                    // disabled item shows only "Foo".
                    tv.text = "${data?.index} ${data?.name}"
                } else {
                    tv.text = data?.name
                }
            }
        }

        // The listener is replaced on each bind so a click reaches the currently bound item; a
        // null item ignores clicks.
        itemView.setIntervalClickListener {
            data?.let { itemData ->
                itemData.itemClick.invoke(itemData)
            }
        }
    }
}
