/*
 * Fills a soccer description card: the describe text goes into describeContent, and
 * descContentView is rebuilt with one VDescInfoView per descInfo entry, hidden when that list is
 * null or empty.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.index.view.VDescInfoView

class ScoreSoccerDescVh(val context: Context, parent: ViewGroup) :
    BaseVh<ScoreSoccerDescPresenter>(context, parent, R.layout.score_soccer_desc_layout) {

    override fun onBind(target: ScoreSoccerDescPresenter?, position: Int) {
        target?.itemData?.let {
            containerView!!.findViewById<TextView>(R.id.describeContent).text =
                it.detail_info?.describe
            // Old rows are removed first because the holder is rebound; without this each bind
            // would append rows after the previous ones.
            containerView!!.findViewById<LinearLayout>(R.id.descContentView).removeAllViews()
            containerView!!.findViewById<LinearLayout>(R.id.descContentView).visibility =
                if (it.detail_info?.descInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The third argument is true only for the last entry: with 3 entries, only index 2
            // equals size - 1.
            it.detail_info?.descInfo?.let { listData ->
                listData.forEachIndexed { index, scoreDescInfo ->
                    containerView!!.findViewById<LinearLayout>(R.id.descContentView).addView(
                        VDescInfoView(context, scoreDescInfo, listData.size - 1 == index)
                    )
                }
            }

        }
    }

}
