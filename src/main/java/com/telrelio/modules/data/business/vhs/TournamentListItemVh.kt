/*
 * Binds one tournament list entry: Glide loads its logo, its name is shown, and a tap on the root
 * view sends the jump URL to the presenter's listener only when the URL is present.
 */
package com.telrelio.modules.data.business.vhs

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import kotlinx.android.synthetic.main.material_tournament_list_item_layout.*

/**
 * 数据-赛事列表ViewHolder.
 */
class TournamentListItemVh(
    val context: Context,
    val parent: ViewGroup
) : BaseVh<TournamentListItemPresenter>(context,parent, R.layout.material_tournament_list_item_layout) {

    override fun onBind(data: TournamentListItemPresenter?, position: Int) {
        val pre = data ?: return

        val tournament = pre.model

        Glide.with(parent.context).load(tournament.logoUrl).into(materialTournamentLogo)

        materialTournamentName.text = tournament.tournamentName

        if (!TextUtils.isEmpty(tournament.jumpUrl)) {
            materialTournamentRootView.setIntervalClickListener {
                // The empty-string fallback only satisfies the non-null parameter, since isEmpty
                // ruled out null at bind time.
                pre.listener.onUrlClick(tournament.jumpUrl ?: "")
            }
        } else {
            // Clearing the listener stops a recycled row from opening the previous entry's URL.
            materialTournamentRootView.setOnClickListener(null)
        }

    }
}
