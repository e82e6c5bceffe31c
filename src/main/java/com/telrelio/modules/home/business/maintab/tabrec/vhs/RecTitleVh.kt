/*
 * Renders a section title from a SpannableState. It sets the label and subtitle, shows or hides
 * the side bar, and picks a background from two resource ids.
 */
package com.telrelio.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 推荐流的分区标题：hint是标题，spannedText是副标题；startIndex是背景图资源，endIndex是背景色资源，
 * isVisible决定标题左侧的竖条是否显示
 */
class RecTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<TitlePresenter>(context, parent, R.layout.rec_title_vh_layout) {

    override fun onBind(data: TitlePresenter?, position: Int) {
        // With no presenter or no state it returns early, leaving the views as the previous bind
        // set them.
        val state = data?.itemData ?: return
        containerView.findViewById<TextView>(R.id.recTitleHint).text = state.hint
        containerView.findViewById<TextView>(R.id.recTitleDesc).text = state.spannedText
        containerView.findViewById<View>(R.id.recTitleBar).visibility =
            if (state.isVisible) View.VISIBLE else View.GONE
        val root = containerView.findViewById<View>(R.id.recTitleRoot)
        // startIndex takes priority over endIndex, and with both zero the background is cleared.
        // The overseas header sets startIndex, while the expert and feed headers set only
        // endIndex.
        when {
            state.startIndex != 0 -> root.setBackgroundResource(state.startIndex)
            state.endIndex != 0 -> root.setBackgroundResource(state.endIndex)
            else -> root.background = null
        }
    }
}
