/*
 * Binds the title text of a section heading row in the person detail list.
 */
package com.telrelio.modules.mine.business.persondetail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class PersonPredictBlockTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<PersonPredictBlockTitlePresenter>(
        context,
        parent,
        R.layout.person_predict_block_title_vh_layout
    ) {

    /**
     * A null presenter or null title sets the text to null, which TextView shows as empty, so a
     * reused holder keeps no old title.
     */
    override fun onBind(data: PersonPredictBlockTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.personDetailBlockTitleView)?.text = data?.title
    }
}
