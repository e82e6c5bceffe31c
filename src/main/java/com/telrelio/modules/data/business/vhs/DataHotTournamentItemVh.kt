/*
 * Binds a hot-tournament cell: it shows the tournament name and logo, and makes the logo clickable
 * only when a jump URL is present, forwarding that URL to the presenter's listener. Nothing is
 * rebound when the presenter holds no tournament.
 */
package com.telrelio.modules.data.business.vhs

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class DataHotTournamentItemVh(
    val context: Context, parent: ViewGroup
) : BaseVh<DataHotTournamentPresenter>(
    context = context, parent = parent, layoutId = R.layout.data_hot_tournament_item_layout
) {
    override fun onBind(data: DataHotTournamentPresenter?, position: Int) {
        data?.let { presenter ->
            val response = presenter.tournament
            if (response != null) {
                val hotTournamentNameView =
                    containerView?.findViewById<TextView>(R.id.hotTournamentNameView)
                hotTournamentNameView!!.text = response.tournamentName
                Glide.with(context).load(response.logo)
                    .into(containerView?.findViewById<ImageView>(R.id.hotTournamentImageView)!!)
                if (!TextUtils.isEmpty(response.jumpUrl)) {
                    containerView?.findViewById<View>(R.id.hotTournamentImageView)!!
                        .setIntervalClickListener {
                            // The listener is nullable, so a tap with no listener set is ignored.
                            presenter.listener?.onLinkClick(response.jumpUrl)
                        }
                } else {
                    // Clearing the listener matters because cells are reused; otherwise a
                    // tournament with no URL would still fire the previous tournament's link.
                    containerView?.findViewById<View>(R.id.hotTournamentImageView)!!
                        .setOnClickListener(null)
                }
            }
        }
    }
}
