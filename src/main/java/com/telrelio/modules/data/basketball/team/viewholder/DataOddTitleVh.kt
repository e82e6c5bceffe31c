/*
 * Fills the four column headers of a basketball odds table according to the type in itemData,
 * using the same types 1, 2 and 3 as DataOddItemVh. Type 1 uses the win and loss labels from
 * ConfigDecryptor.instance.secretKey with their rate headers, type 2 the big and small labels with
 * theirs, and type 3 单 and 双 with their rates.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor

class DataOddTitleVh (
    context: Context,
    parent: ViewGroup
) : BaseVh<OddTitlePresenter>(context, parent, R.layout.data_odd_title_vh_layout) {
    override fun onBind(data: OddTitlePresenter?, position: Int) {
        // Any other value, null included, sets no text, so the four titles keep whatever the
        // layout or an earlier bind left in them.
        when (data?.itemData) {
            1 -> {
                containerView.findViewById<TextView>(R.id.title1).text = ConfigDecryptor.instance.secretKey?.win
                containerView.findViewById<TextView>(R.id.title2).text = ConfigDecryptor.instance.secretKey?.loss
                containerView.findViewById<TextView>(R.id.title3).text = "赢率"
                containerView.findViewById<TextView>(R.id.title4).text = "输率"
            }
            2 -> {
                containerView.findViewById<TextView>(R.id.title1).text = ConfigDecryptor.instance.secretKey?.big
                containerView.findViewById<TextView>(R.id.title2).text = ConfigDecryptor.instance.secretKey?.small
                containerView.findViewById<TextView>(R.id.title3).text = "大率"
                containerView.findViewById<TextView>(R.id.title4).text = "小率"
            }
            3 -> {
                containerView.findViewById<TextView>(R.id.title1).text = "单"
                containerView.findViewById<TextView>(R.id.title2).text = "双"
                containerView.findViewById<TextView>(R.id.title3).text = "单率"
                containerView.findViewById<TextView>(R.id.title4).text = "双率"
            }
        }
    }
}
