/*
 * Same score switching and animation as SoccerScoreChangeView, inflated from a different layout in
 * which the same two score ids are looked up.
 */
package com.telrelio.modules.match.business.soccer.view

import android.content.Context
import android.util.AttributeSet
import com.telrelio.modules.R

class TorbeTorScoreChangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SoccerScoreChangeView(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.match_soccer_score_change_view_list
    }
}
