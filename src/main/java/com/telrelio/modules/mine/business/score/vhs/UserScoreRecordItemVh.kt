/*
 * Binds one score record row by putting the record's name and score strings into two text views; a
 * missing record or field passes null as the text.
 */
package com.telrelio.modules.mine.business.score.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.score.ScoreRecordPresenter
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class UserScoreRecordItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<ScoreRecordPresenter>(context, parent, R.layout.user_score_detail_record_item) {
    override fun onBind(data: ScoreRecordPresenter?, position: Int) {
        containerView!!.findViewById<TextView>(R.id.levelRecordTitle).text = data?.itemData?.name
        containerView!!.findViewById<TextView>(R.id.levelRecordScorNum).text = data?.itemData?.score
    }
}
