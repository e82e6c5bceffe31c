package com.telrelio.modules.mine.business.persondetail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * 投票战绩标题行：场次和准、错、走的场数，随 appendItems 追加的比赛一起重算。
 */
class PersonVoteTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<PersonVoteTitlePresenter>(context, parent, R.layout.person_predict_block_title_vh_layout) {

    override fun onBind(data: PersonVoteTitlePresenter?, position: Int) {
        val matches = data?.itemData.orEmpty()
        val hits = matches.map { it.predict?.hitResultType() }
        containerView?.findViewById<TextView>(R.id.personDetailBlockTitleView)?.text =
            "投票战绩：共${matches.size}场 ${hits.count { it == 1 }}准 ${hits.count { it == 2 }}错 ${hits.count { it == 3 }}走"
    }
}
