package com.telrelio.modules.mine.business.persondetail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class PersonVoteArticleTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<PersonVoteArticleTitlePresenter>(context, parent, R.layout.person_predict_block_title_vh_layout) {

    override fun onBind(data: PersonVoteArticleTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.personDetailBlockTitleView)?.text = data?.title
    }
}
