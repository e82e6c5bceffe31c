package com.telrelio.modules.home.business.recommend.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.circle.CircleNavigator
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.model.HomeRecCircleItemModel

class HomeRecCircleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticleItemListener>(
        context,
        parent,
        R.layout.home_list_rec_ball_circle_list_item
    ) {

    private fun bindCircleItem(
        data: ArticleItemListener?,
        item: HomeRecCircleItemModel?,
        line1Frame: LinearLayout,
        line1Tv: TextView
    ) {
        // INVISIBLE keeps the row's space, so the card height stays fixed when fewer than four
        // items exist.
        line1Frame.visibility = if (item != null) View.VISIBLE else View.INVISIBLE
        // The listener is replaced on every bind, so a recycled row opens the item it shows now.
        line1Frame.setIntervalClickListener {
            CircleNavigator.openCircleDetail(
                it.context,
                item?.id
            )
        }
        line1Tv.text = item?.name
    }

    override fun onBind(data: ArticleItemListener?, position: Int) {
        val layoutParams = itemView.layoutParams
        if (layoutParams != null) {
            // Width is reset on every bind to 75% of the device width, for example 1080px gives
            // 810. This only happens when layout params are already attached.
            layoutParams.width = (DeviceInfoState.DEVICE_WIDTH * 0.75f).toInt()
            itemView.layoutParams = layoutParams
        }
        // Only items 0 to 3 are shown, one per row, and any more are ignored. A null or short list
        // makes the missing rows invisible.
        val items = data?.items
        val line1Frame = containerView?.findViewById<LinearLayout>(R.id.line0Frame)!!
        val line1Tv = containerView?.findViewById<TextView>(R.id.line0Tv)!!
        bindCircleItem(
            data,
            items?.getOrNull(0),
            line1Frame,
            line1Tv
        )

        val line2Frame = containerView?.findViewById<LinearLayout>(R.id.line1Frame)!!
        val line2Tv = containerView?.findViewById<TextView>(R.id.line1Tv)!!
        bindCircleItem(
            data,
            items?.getOrNull(1),
            line2Frame,
            line2Tv
        )

        val line3Frame = containerView?.findViewById<LinearLayout>(R.id.line2Frame)!!
        val line3Tv = containerView?.findViewById<TextView>(R.id.line2Tv)!!
        bindCircleItem(
            data,
            items?.getOrNull(2),
            line3Frame,
            line3Tv
        )

        val line4Frame = containerView?.findViewById<LinearLayout>(R.id.line3Frame)!!
        val line4Tv = containerView?.findViewById<TextView>(R.id.line3Tv)!!
        bindCircleItem(
            data,
            items?.getOrNull(3),
            line4Frame,
            line4Tv
        )


    }


}
