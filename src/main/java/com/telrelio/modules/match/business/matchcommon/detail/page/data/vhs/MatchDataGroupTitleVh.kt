/*
 * Binds a group header row: it sets the title text and puts a gradient image on each side of it.
 * The two gradients are built once per holder and reused on every bind.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.match_common_page_data_group_title.*

class MatchDataGroupTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<GroupTitleData>(context, parent, R.layout.match_common_page_data_group_title) {

    // Both gradients run from color 0 to a parsed color; the end icon's gradient goes in the
    // opposite direction, so the two sides mirror each other.
    private val mLeftIcon = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(0, Color.parseColor("#80AB0000"))
    )
    private val mRightIcon = GradientDrawable(
        GradientDrawable.Orientation.RIGHT_LEFT,
        intArrayOf(0, Color.parseColor("#800037AB"))
    )

    override fun onBind(data: GroupTitleData?, position: Int) {
        groupTitle.text = data?.title
        groupTitleIconStart.setImageDrawable(mLeftIcon)
        groupTitleIconEnd.setImageDrawable(mRightIcon)
    }
}
