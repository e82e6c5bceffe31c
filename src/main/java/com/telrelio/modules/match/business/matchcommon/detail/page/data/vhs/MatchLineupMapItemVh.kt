/*
 * Sizes a soccer lineup pitch item to a fixed aspect ratio of the screen width and fills it with
 * both teams' starters. onBind reads the LineupMapData wrapper, sets the item height, then hands
 * the lineup response and the click listener to refreshLineup. refreshLineup puts each team's
 * position "1" starter into that team's goalkeeper PlayerView. It then splits the team's formation
 * string on "-" to decide whether three or four PlayersView rows are filled. Home views are bound
 * with true and away views with false, and every player view receives the same listener and the
 * hasLineup value as a string.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.match.business.soccer.detail.model.LineUpNewResponse
import com.telrelio.modules.match.business.soccer.detail.model.WeatherDescModel
import com.telrelio.modules.match.business.soccer.view.PlayerClickListener
import com.telrelio.modules.match.business.soccer.view.PlayerView
import com.telrelio.modules.match.business.soccer.view.PlayersView

class MatchLineupMapItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupMapData>(context, parent, R.layout.match_soccer_lineup_map_item_layout) {

    @SuppressLint("SetTextI18n")
    override fun onBind(data: LineupMapData?, position: Int) {
        // Returns before any view is touched when the wrapper or its lineup data is null.
        data ?: return
        val itemData = data.itemData ?: return

        val width = ScreenUtils.getScreenWidth()
        // Height is width × 748 / 365 in integer math, about 2.05 times the width; a 1080 px wide
        // screen gives 807840 / 365 = 2213 px, with the remainder dropped.
        val targetHeight = width * 748 / 365
        val layoutParams = itemView.layoutParams
        layoutParams.height = targetHeight
        // Reassigning layoutParams makes the new height take effect, because changing the field on
        // the existing object does not request a new layout.
        itemView.layoutParams = layoutParams
        var weatherDesc: WeatherDescModel? = itemData.weatherInfo?.weather_desc
        weatherDesc?.weather_info

        var temperature = itemData.weatherInfo?.weather_desc?.temperature ?: ""
        if (temperature.contains("+")) {
            temperature = temperature.replace("+", "")
        }

        var hostName: String = itemData.homeTeamInfo?.teamName ?: ""
        if (hostName.length > 15) {
            hostName = hostName.substring(0, 13) + "..."
        }

        var guestName = itemData.awayTeamInfo?.teamName ?: ""
        if (guestName.length > 15) {
            guestName = guestName.substring(0, 13) + "..."
        }

        refreshLineup(itemData, data.listener)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshLineup(data: LineUpNewResponse, listener: PlayerClickListener) {
        // 主队首发列表
        val homeStartList = data.homeStarterList
        // hasLineup is turned into text once, and the same string goes to every goalkeeper and row
        // view below.
        val lineupMatch = data.hasLineup.toString()
        if (homeStartList != null) {
            // Every starter with position "1" is written into the single goalkeeper view, so if
            // the list holds more than one such entry, the last one is what shows.
            for (soccerPlayerInfo in homeStartList) {
                if (soccerPlayerInfo.position == "1") {
                    val playerView =
                        containerView?.findViewById<PlayerView>(R.id.viewHostGoalkeeper)
                    playerView!!.setName(soccerPlayerInfo, true, listener, lineupMatch)
                }
            }
        }
        // 主队阵型
        val homeFormation = data.homeFormation
        // With a null or empty formation, no row is bound or hidden, so the four rows are left as
        // they were.
        if (!TextUtils.isEmpty(homeFormation)) {
            val homeArray = homeFormation!!.split("-")
            // A four-part formation such as "4-2-3-1" fills rows 0 to 3, passing row numbers 1 to
            // 4, and makes row 3 visible.
            if (homeArray.size == 4) {
                containerView?.findViewById<PlayersView>(R.id.viewHostPlayers0)!!
                    .setValue(homeStartList, homeArray, 1, true, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewHostPlayers1)!!
                    .setValue(homeStartList, homeArray, 2, true, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewHostPlayers2)!!
                    .setValue(homeStartList, homeArray, 3, true, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewHostPlayers3)!!
                    .setValue(homeStartList, homeArray, 4, true, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewHostPlayers3)!!.visibility = View.VISIBLE

            } else {
                // Any other part count, such as the three parts of "4-4-2", fills only rows 0 to
                // 2; row 3 is made INVISIBLE so it keeps its space in the layout.
                containerView?.findViewById<PlayersView>(R.id.viewHostPlayers0)!!
                    .setValue(homeStartList, homeArray, 1, true, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewHostPlayers1)!!
                    .setValue(homeStartList, homeArray, 2, true, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewHostPlayers2)!!
                    .setValue(homeStartList, homeArray, 3, true, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewHostPlayers3)!!.visibility = View.INVISIBLE

            }
        }
        // 客队首发列表
        val guestStarttList = data.awayStarterList
        if (guestStarttList != null) {
            for (soccerPlayerInfo in guestStarttList) {
                if (soccerPlayerInfo.position == "1") {
                    containerView?.findViewById<PlayerView>(R.id.viewGuestGoalkeeper)!!
                        .setName(soccerPlayerInfo, false, listener, lineupMatch)
                }
            }
        }
        // 客队阵型
        val guestFormation = data.awayFormation
        if (!TextUtils.isEmpty(guestFormation)) {
            val guestArray = guestFormation!!.split("-")
            // The away test is written the other way round but chooses the same way as the home
            // side: anything but four parts fills three rows and hides row 3, while four parts
            // fill all four rows.
            if (guestArray.size != 4) {
                containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers0)!!
                    .setValue(guestStarttList, guestArray, 1, false, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers1)!!
                    .setValue(guestStarttList, guestArray, 2, false, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers2)!!
                    .setValue(guestStarttList, guestArray, 3, false, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers3)!!.visibility = View.INVISIBLE

            } else {
                containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers0)!!
                    .setValue(guestStarttList, guestArray, 1, false, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers1)!!
                    .setValue(guestStarttList, guestArray, 2, false, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers2)!!
                    .setValue(guestStarttList, guestArray, 3, false, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers3)!!
                    .setValue(guestStarttList, guestArray, 4, false, listener, lineupMatch)
                containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers3)!!.visibility = View.VISIBLE
            }
        }
    }
}
