/*
 * Fills one award-rule card from the FourteenIssueAwardRequire held by AwardThingsRulePresenter:
 * prize text, bet rule and rank rule are always written, and the extra limit line is shown only
 * when it has text.
 */
package com.telrelio.modules.home.business.maintab.fourteen.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class AwardThingsRuleVh(val context: Context, parent: ViewGroup) :
    BaseVh<AwardThingsRulePresenter>(context, parent, R.layout.fourteen_issue_bet_rule_layout) {
    override fun onBind(data: AwardThingsRulePresenter?, position: Int) {
        // When the presenter or its rule is null nothing is written, so a recycled view keeps the
        // previous item's texts.
        data?.itemData?.let {
            containerView?.findViewById<TextView>(R.id.fourteenThingsTitle)?.text = it.prizeText
            containerView?.findViewById<TextView>(R.id.fourteenThingsRule1)?.text = it.betText
            containerView?.findViewById<TextView>(R.id.fourteenThingsRule2)?.text = it.rankText
            //只需根据限制规则是否有值来控制文字显隐
            if (it.limitText.isNullOrEmpty()){
                containerView?.findViewById<TextView>(R.id.fourteenThingsExtra)?.visibility = View.GONE
            }else{
                // VISIBLE is set again here because a recycled view may have been hidden by an
                // earlier item with no limit text.
                containerView?.findViewById<TextView>(R.id.fourteenThingsExtra)?.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.fourteenThingsExtra)?.text = it.limitText
            }
        }
    }
}
