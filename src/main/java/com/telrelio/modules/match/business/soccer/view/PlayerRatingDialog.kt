/*
 * Shows a dialog with one player's rating: a header filled from playerInfo and a list built from
 * staticList, each entry wrapped in a LineupRatingItemPresenter and handed to a
 * CommonSelfRefreshAdapter. All the work happens in onCreate, which sizes the content to the
 * screen, binds the data and wires the close button to dismiss.
 */
package com.telrelio.modules.match.business.soccer.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.match.business.soccer.detail.model.SoccerPlayerRatingInfoResp
import com.telrelio.modules.match.business.soccer.detail.view.PlayerRatingView
import com.telrelio.modules.match.business.soccer.detail.vhs.LineupRatingItemPresenter

class PlayerRatingDialog(context: Context, private val info: SoccerPlayerRatingInfoResp) :
    AlertDialog(context) {

    /**
     * Created with the dialog and attached to the list in onCreate before its data is set.
     */
    private val adapter = CommonSelfRefreshAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content is 60 dp narrower and 200 dp shorter than the screen; for example, a 1080 by
        // 2340 px screen at 3x density gives 900 by 1740 px.
        val layoutParams = ViewGroup.LayoutParams(
            (ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f)),
            (ScreenUtils.getScreenHeight() - DpiUtil.dp2px(200f))
        )
        val root = LayoutInflater.from(context).inflate(R.layout.player_rating_dialog_layout,null)
        setContentView(root,layoutParams)

        // When playerInfo is null, the header keeps its layout defaults.
        info.playerInfo?.let { playerInfo->
            findViewById<WebImageView>(R.id.playerRatingAvatar)
                .setImageURI(playerInfo.playerPicUrl)
            findViewById<TextView>(R.id.playerRatingPositionName)
                .setText(playerInfo.positionName)
            findViewById<TextView>(R.id.playerMarketValue)
                .setText(playerInfo.marketValue)
            findViewById<TextView>(R.id.playerRatingNick)
                .setText(playerInfo.playerName)
            findViewById<TextView>(R.id.playerRatingTeam)
                .setText(playerInfo.teamName)
            findViewById<TextView>(R.id.playerRatingShit)
                .setText(playerInfo.shirtNumber)
            findViewById<PlayerRatingView>(R.id.playerRatingValueView)
                .setPlayerRating(playerInfo.rating,false)
        }

        // The same list view is looked up twice by id, once for the layout manager and once for
        // the adapter.
        findViewById<ArenaRecyclerView>(R.id.playerRatingStaticView).layoutManager = LinearLayoutManager(context)
        findViewById<ArenaRecyclerView>(R.id.playerRatingStaticView).adapter = adapter

        val presenterTmpList = mutableListOf<LineupRatingItemPresenter>()
        // A null staticList leaves the list empty, since an empty presenter list is still passed
        // to the adapter.
        info.staticList?.forEach { item ->
            presenterTmpList.add(LineupRatingItemPresenter(item))
        }
        adapter.setDataList(presenterTmpList)

        // The close control only dismisses the dialog; setIntervalClickListener handles its taps.
        findViewById<TextView>(R.id.playerRatingClose).setIntervalClickListener {
            dismiss()
        }

    }
}
