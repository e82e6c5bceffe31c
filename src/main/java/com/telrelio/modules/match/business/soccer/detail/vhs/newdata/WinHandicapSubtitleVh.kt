/*
 * Fills the column header row of the win/handicap table with four labels from ConfigDecryptor's
 * secretKey object. It writes each label twice, once for each team's block of columns.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor

class WinHandicapSubtitleVh(val context: Context, parent: ViewGroup) : BaseVh<WinHandicapSubtitlePresenter>(context, parent, R.layout.win_handicap_subtitle_vh_layout) {

    /**
     * The presenter is ignored and the labels are reread on every bind; if secretKey is null,
     * every view gets null text.
     */
    override fun onBind(data: WinHandicapSubtitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.index_subtitle_win)!!.text = ConfigDecryptor.instance.secretKey?.win
        containerView?.findViewById<TextView>(R.id.index_subtitle_loss)!!.text = ConfigDecryptor.instance.secretKey?.loss
        containerView?.findViewById<TextView>(R.id.index_subtitle_big)!!.text = ConfigDecryptor.instance.secretKey?.big
        containerView?.findViewById<TextView>(R.id.index_subtitle_small)!!.text = ConfigDecryptor.instance.secretKey?.small

        // The "_two" views repeat the labels in the same order (win, loss, big, small), so the
        // second block lines up with the away columns of the item rows.
        containerView?.findViewById<TextView>(R.id.index_subtitle_win_two)!!.text = ConfigDecryptor.instance.secretKey?.win
        containerView?.findViewById<TextView>(R.id.index_subtitle_loss_two)!!.text = ConfigDecryptor.instance.secretKey?.loss
        containerView?.findViewById<TextView>(R.id.index_subtitle_big_two)!!.text = ConfigDecryptor.instance.secretKey?.big
        containerView?.findViewById<TextView>(R.id.index_subtitle_small_two)!!.text = ConfigDecryptor.instance.secretKey?.small
    }
}
