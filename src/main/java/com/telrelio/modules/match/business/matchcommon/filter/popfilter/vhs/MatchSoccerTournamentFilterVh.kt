/*
 * Binds one tournament as a full-width, centred TextView built in code, with its text and
 * selection taken from MatchSoccerTournamentFilterPresenter.
 */
package com.telrelio.modules.match.business.matchcommon.filter.popfilter.vhs

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import matchfilter.MatchSoccerTournamentFilterPresenter

/**
 * 赛事筛选页的一个赛事，点击切换选中
 */
class MatchSoccerTournamentFilterVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchSoccerTournamentFilterPresenter>(TextView(context).apply {
        gravity = Gravity.CENTER
        /**
         * The view is built in code, so it needs explicit layout params: full width and content
         * height.
         */
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }) {

    override fun onBind(data: MatchSoccerTournamentFilterPresenter?, position: Int) {
        val view = itemView as TextView
        view.text = data?.tournament?.cnAlias
        // Selected only when isSelected returns true; a null presenter leaves the cell empty and
        // unselected.
        view.isSelected = data?.isSelected() == true
        view.setIntervalClickListener {
            data ?: return@setIntervalClickListener
            // The listener gets the presenter and the opposite of its current state; the view is
            // not changed here, so the new state shows only after the next bind.
            data.listener?.onTournamentChanged(data, !data.isSelected())
        }
    }
}
