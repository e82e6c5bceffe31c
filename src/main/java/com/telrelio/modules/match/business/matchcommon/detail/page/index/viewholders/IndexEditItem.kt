/*
 * Binds one row of a selectable list: a radio icon that shows the item's check flag, a tap on that
 * icon passed to the presenter's callback with the row position, and the book name.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class IndexEditItem(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<IndexEditPresenter>(context, parent, R.layout.index_edit_item_layout) {
    /**
     * If data or its itemData is null, nothing is set, so the row keeps whatever a previous bind
     * left.
     */
    override fun onBind(data: IndexEditPresenter?, position: Int) {
        data?.itemData?.let {
            if (it.isCheck) {
                containerView?.findViewById<ImageView>(R.id.check_img)!!.setImageResource(R.mipmap.common_icon_radio_bt_select)
            } else {
                containerView?.findViewById<ImageView>(R.id.check_img)!!.setImageResource(R.mipmap.common_icon_radio_bt)
            }
            // Setting the listener again on each bind makes the tap report this bind's position,
            // not that of the row's earlier use.
            containerView?.findViewById<View>(R.id.check_img)!!.setIntervalClickListener {
                data.callback(position)
            }
            // Book 112471 gets a handicap suffix on its name
            val name: String? = if (it.book_id == "112471") {
                it.book_name + "(让球)"
            } else {
                it.book_name
            }
            containerView?.findViewById<TextView>(R.id.name)!!.text = name
        }
    }
}
