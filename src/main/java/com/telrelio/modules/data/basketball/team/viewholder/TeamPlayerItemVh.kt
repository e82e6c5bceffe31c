/*
 * Binds one player row in a team's player list. The row shows a 1-based position taken from the
 * presenter's index, the player's name, an optional rank badge, a rounded avatar and the stat
 * value. Its background alternates by index, and a click routes to the player's jump_url.
 */
package com.telrelio.modules.data.basketball.team.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.data.basketball.team.model.TeamPlayerItemModel
import app.link.UrlRouter

/**
 * 数据 - 球队
 */
class TeamPlayerItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<TeamPlayerItemPresenter>(context, parent, R.layout.team_player_item_vh_layout) {

    /**
     * Missing or empty stat text is shown as "-".
     */
    private fun getString(string: String?):String{
        return if (string.isNullOrEmpty()) "-" else string
    }
    override fun onBind(data: TeamPlayerItemPresenter?, position: Int) {
        // A null presenter, or one without itemData, binds nothing and leaves the row's views as
        // they were.
        if(data!=null&&data.itemData!=null){
            val itemData:TeamPlayerItemModel = data.itemData!!
            containerView.findViewById<TextView>(R.id.playerShit).text = (data.index + 1).toString()
            containerView.findViewById<TextView>(R.id.playerName).text = itemData.player_name
            // A rank of "0" hides the badge. Any other rank sets the text before making the badge
            // visible, so label L with rank 3 shows L第3.
            containerView.findViewById<TextView>(R.id.playerRank).visibility = if (itemData.rank == "0") View.GONE
            else {
                containerView.findViewById<TextView>(R.id.playerRank).text = "${data.label}第${itemData.rank}"
                View.VISIBLE
            }
            // The placeholder shows while the avatar loads, and the image is cropped with 45dp
            // corners converted to pixels.
            Glide.with(context)
                .load(itemData.pic_url)
                .placeholder(R.mipmap.ic_bbk_player_default)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            DpiUtil.dp2px(
                                45f
                            )
                        )
                    )
                )
                .into(containerView.findViewById<ImageView>(R.id.playerAvatar))
            containerView.findViewById<TextView>(R.id.playerData).text = getString(itemData.type_value)
            // Even indexes are white and odd ones c_F7F7F7, so the stripes follow the position
            // numbers shown in playerShit.
            if (data.index % 2 == 0){
                itemView.setBackgroundColor(ColorUtils.getColor(R.color.c_white))
            } else {
                itemView.setBackgroundColor(ColorUtils.getColor(R.color.c_F7F7F7))
            }
            // The interval click listener passes the clicked view's context to UrlRouter together
            // with the player's jump_url.
            itemView.setIntervalClickListener {
                UrlRouter.instance.route(it.context, itemData.jump_url)
            }
        }
    }
}
