/*
 * Binds a section title row whose checkbox state lives in FeatureTitlePresenter.checked. onBind
 * sets the title, subtitle and top line, then restores the checkbox and icon from the presenter.
 * Only after that does it attach the listener that writes changes back and calls changeListener.
 */
package com.telrelio.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class MatchFeatureTitleVh(
    val context: Context, parent: ViewGroup
) : BaseVh<FeatureTitlePresenter>(context, parent, R.layout.match_feature_title_vh_layout) {
    override fun onBind(data: FeatureTitlePresenter?, position: Int) {
        containerView!!.findViewById<View>(R.id.topLine).visibility =
            if (data?.expandable == true) View.VISIBLE else View.GONE
        containerView!!.findViewById<TextView>(R.id.matchFeatureTitle).text = data?.title
        containerView!!.findViewById<TextView>(R.id.matchFeatureSub).text = data?.sub

        // Tapping the wrapper flips the checkbox, which fires the change listener attached below.
        containerView!!.findViewById<LinearLayout>(R.id.matchBattleSameHomeImgBg)
            .setOnClickListener {
                containerView!!.findViewById<CheckBox>(R.id.matchBattleSameHome).apply {
                    isChecked = !isChecked
                }
            }
        val sameHome = containerView!!.findViewById<CheckBox>(R.id.matchBattleSameHome)
        // The old listener is removed before isChecked is restored, so restoring a recycled row
        // does not write into the previous presenter or call its changeListener.
        sameHome.setOnCheckedChangeListener(null)
        sameHome.isChecked = data?.checked == true
        containerView!!.findViewById<ImageView>(R.id.matchBattleSameHomeImg).setImageResource(
            if (sameHome.isChecked) R.drawable.match_battle_icon_checked else R.drawable.match_battle_icon_normal
        )
        // Each user change updates data.checked first, then the icon, then passes the new value to
        // changeListener.
        containerView!!.findViewById<CheckBox>(R.id.matchBattleSameHome)
            .setOnCheckedChangeListener { _, isChecked ->
                data?.checked = isChecked
                containerView!!.findViewById<ImageView>(R.id.matchBattleSameHomeImg).setImageResource(
                    if (!isChecked) {
                        R.drawable.match_battle_icon_normal
                    } else {
                        R.drawable.match_battle_icon_checked
                    }
                )
                data?.changeListener?.invoke(data.checked)

            }


    }
}
