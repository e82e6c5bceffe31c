/*
 * Binds the head-to-head corner title row by filling its title TextView with the dx text from
 * ConfigDecryptor.secretKey; the presenter supplies nothing to it.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs.corner

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.ConfigDecryptor

class CornerBattleTitleVh(val context: Context, parent: ViewGroup) : BaseVh<CornerBattlePresenter?>(
    context,
    parent,
    R.layout.corner_battle_title_vh_layout
) {
    override fun onBind(data: CornerBattlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.corner_battle_title_dx)!!.text = ConfigDecryptor.secretKey?.dx
    }
}
