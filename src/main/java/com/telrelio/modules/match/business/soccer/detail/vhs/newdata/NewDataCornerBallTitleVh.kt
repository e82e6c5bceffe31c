/*
 * Shows the corner-ball section header by copying homeTitle and awayTitle from the presenter into
 * two text views.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.new_data_corner_ball_title_layout.*

/**
 *   description : 角球比数据title
 */
class NewDataCornerBallTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<NewDataCornerBallTitlePresenter>(
        context,
        parent,
        R.layout.new_data_corner_ball_title_layout
    ) {
    // A null presenter passes null to both views, and TextView displays null as empty text.
    override fun onBind(data: NewDataCornerBallTitlePresenter?, position: Int) {
        cornerBallHomeTitle.text = data?.homeTitle
        cornerBallAwayTitle.text = data?.awayTitle
    }

}
