/*
 * Shows the win, draw and loss legend for recent matches, taking the three labels from the
 * secretKey held by the ConfigDecryptor singleton.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor
import kotlinx.android.synthetic.main.new_data_record_feature_vh_layout.*

/**
 * describe:近期赛事 胜平负说明
 */
class NewDataRecordFeatureVh(val context: Context, parent: ViewGroup) :
    BaseVh<NewDataRecordFeaturePresenter>(
        context,
        parent,
        R.layout.new_data_record_feature_vh_layout
    ) {
    override fun onBind(data: NewDataRecordFeaturePresenter?, position: Int) {
        // The labels are read again on every bind; if secretKey is null, all three show empty
        // text.
        record_feature_win.text = ConfigDecryptor.instance.secretKey?.win
        record_feature_draw.text = ConfigDecryptor.instance.secretKey?.draw
        record_feature_loss.text = ConfigDecryptor.instance.secretKey?.loss
    }

}
