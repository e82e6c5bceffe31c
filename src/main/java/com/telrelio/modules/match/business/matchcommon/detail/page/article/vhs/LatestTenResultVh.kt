/*
 * Shows one entry of the latest ten match results as a text label, and picks the label's
 * background from the result string.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class LatestTenResultVh(val context: Context, parent: ViewGroup) : BaseVh<LatestTenResultPresenter>(
    context, parent, R.layout.latest_ten_match_result_vh_layout
){
    override fun onBind(data: LatestTenResultPresenter?, position: Int){

        // A null itemData leaves the label's earlier text and background unchanged.
        data?.itemData?.let {
            containerView?.findViewById<TextView>(R.id.latestTenMatchResultView)?.text=it
            // Matching is by exact string: "红" gets the f04746 background, "黑" gets the c4ccd2
            // background, and any other value, including an empty string, gets the 1678fc
            // background.
            if(it=="红"){
                containerView?.findViewById<TextView>(R.id.latestTenMatchResultView)?.setBackgroundResource(R.drawable.common_bg_f04746_radius_6_5)
            }else if(it=="黑"){
                containerView?.findViewById<TextView>(R.id.latestTenMatchResultView)?.setBackgroundResource(R.drawable.common_bg_c4ccd2_radius_6_5)
            }else{
                containerView?.findViewById<TextView>(R.id.latestTenMatchResultView)?.setBackgroundResource(R.drawable.common_bg_1678fc_radius_6_5)
            }
        }
    }
}
