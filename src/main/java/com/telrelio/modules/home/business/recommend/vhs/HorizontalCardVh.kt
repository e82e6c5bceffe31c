/*
 * Builds in code a vertical card with a bold title above a horizontal RecyclerView, and binds any
 * presenter implementing HorizontalCard. One adapter is attached in init and refilled on each bind
 * with the card's items. Each item's presenter picks its own row view. Data that is not a
 * HorizontalCard is treated as null: the title is hidden and the adapter receives null.
 */
package com.telrelio.modules.home.business.recommend.vhs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter

/**
 * 首页推荐里的横滑卡片：上面是标题，下面横排卡片里的各项。
 */
class HorizontalCardVh(context: Context, parent: ViewGroup) :
    BaseVh<Any>(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = DpiUtil.dp2px(15f)
        /**
         * Half of the 15dp padding goes above and below the card. For example, 45px at density 3
         * gives 22px on each side, because integer division drops the remainder.
         */
        setPadding(0, pad / 2, 0, pad / 2)
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(Color.parseColor("#222222"))
            typeface = Typeface.DEFAULT_BOLD
            setPadding(pad, 0, pad, pad / 2)
        })
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Nested scrolling is turned off so that the horizontal list stays out of the outer
            // list's nested scrolling.
            isNestedScrollingEnabled = false
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }) {

    private val adapter = CommonSelfRefreshAdapter()

    // The adapter is attached once here rather than in onBind. This depends on child index 1 being
    // the RecyclerView added above.
    init {
        ((itemView as LinearLayout).getChildAt(1) as RecyclerView).adapter = adapter
    }

    override fun onBind(data: Any?, position: Int) {
        val card = data as? HorizontalCard
        val titleView = (itemView as LinearLayout).getChildAt(0) as TextView
        titleView.text = card?.title
        // A null or empty title collapses the header with GONE, so no blank line takes up space.
        titleView.visibility = if (card?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        adapter.setDataList(card?.cardItems)
    }
}
