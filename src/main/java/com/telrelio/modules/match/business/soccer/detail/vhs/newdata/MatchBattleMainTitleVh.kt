/*
 * Binds the header of a head-to-head section: a title, a two-tab match-count selector and two
 * checkboxes, each paired with an image that shows its state. Every control writes its state into
 * the presenter's firstChecked, secondChecked or thirdChecked field and then calls changeListener
 * with all three values, so the caller always receives the full filter set. The presenter holds
 * the state across view recycling, and each bind restores the controls from it.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MatchBattleMainTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchBattleMainTitlePresenter>(context, parent, layoutId = R.layout.match_battle_main_title_vh_layout) {
    override fun onBind(data: MatchBattleMainTitlePresenter?, position: Int) {
        containerView.findViewById<TextView>(R.id.matchBattleTitle).text = data?.title
        containerView.findViewById<SegmentTabLayout>(R.id.matchBattleSwitchTab).setTabData(arrayOf("10场","20场"))
        // Tab 0 means thirdChecked is true; a false value or a null presenter selects tab 1.
        containerView.findViewById<SegmentTabLayout>(R.id.matchBattleSwitchTab).currentTab = if (data?.thirdChecked == true) 0 else 1
        containerView.findViewById<SegmentTabLayout>(R.id.matchBattleSwitchTab).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                data?.thirdChecked = position == 0
                data?.let { it.changeListener.invoke(it.firstChecked,it.secondChecked,it.thirdChecked) }
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // Tapping the image only flips the checkbox, which fires the checkbox listener below, so
        // the presenter field, the icon and changeListener are all updated in one place.
        containerView.findViewById<ImageView>(R.id.matchBattleSameHomeImg).setOnClickListener {
            containerView.findViewById<CheckBox>(R.id.matchBattleSameHome).isChecked = !containerView.findViewById<CheckBox>(R.id.matchBattleSameHome).isChecked
        }
        // The old listener has to be removed before isChecked is restored. Otherwise restoring a
        // recycled view would run the previous binding's listener and report a change the user
        // never made.
        containerView.findViewById<CheckBox>(R.id.matchBattleSameHome).setOnCheckedChangeListener(null)
        containerView.findViewById<CheckBox>(R.id.matchBattleSameHome).isChecked = data?.firstChecked == true
        // The icon is set here directly because the listener, which normally keeps it in step, is
        // detached while the state is restored.
        containerView.findViewById<ImageView>(R.id.matchBattleSameHomeImg).setBackgroundResource(if (data?.firstChecked == true) R.drawable.match_battle_icon_checked else R.drawable.match_battle_icon_normal)
        containerView.findViewById<CheckBox>(R.id.matchBattleSameHome).setOnCheckedChangeListener { buttonView, isChecked ->
            data?.firstChecked = isChecked
            val src = if (!isChecked) R.drawable.match_battle_icon_normal else R.drawable.match_battle_icon_checked
            containerView.findViewById<ImageView>(R.id.matchBattleSameHomeImg).setBackgroundResource(src)
            data?.let { it.changeListener.invoke(it.firstChecked,it.secondChecked,it.thirdChecked) }
        }
        containerView.findViewById<ImageView>(R.id.matchBattleSameTournamentImg).setOnClickListener {
            containerView.findViewById<CheckBox>(R.id.matchBattleSameTournament).isChecked =
                !containerView.findViewById<CheckBox>(R.id.matchBattleSameTournament).isChecked
        }
        // Same detach, restore and reattach order as the first checkbox, here applied to
        // secondChecked.
        containerView.findViewById<CheckBox>(R.id.matchBattleSameTournament).setOnCheckedChangeListener(null)
        containerView.findViewById<CheckBox>(R.id.matchBattleSameTournament).isChecked = data?.secondChecked == true
        containerView.findViewById<ImageView>(R.id.matchBattleSameTournamentImg).setBackgroundResource(if (data?.secondChecked == true) R.drawable.match_battle_icon_checked else R.drawable.match_battle_icon_normal)
        containerView.findViewById<CheckBox>(R.id.matchBattleSameTournament).setOnCheckedChangeListener { buttonView, isChecked ->
            data?.secondChecked = isChecked
            val src = if (!isChecked) R.drawable.match_battle_icon_normal else R.drawable.match_battle_icon_checked
            containerView.findViewById<ImageView>(R.id.matchBattleSameTournamentImg).setBackgroundResource(src)
            data?.let { it.changeListener.invoke(it.firstChecked,it.secondChecked,it.thirdChecked) }
        }

    }
}
