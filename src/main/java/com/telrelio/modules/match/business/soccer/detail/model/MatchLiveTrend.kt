/*
 * Turns a live match's trend points into chart data. parseTrendData first groups the points of a
 * few kept event types by team, then reshapes the same list in place and returns both along with
 * the current time. formatTrendData edits the list held in the list field, so the grouping must
 * run first to see the points as they were received.
 */
package com.telrelio.modules.match.business.soccer.detail.model

import android.util.SparseArray
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchLiveTrend {

    /**
     * 当前用时
     */
    @SerializedName("current_time")
    var currentTime: Int? = null

        private set

    /**
     * 走势图数据
     */
    @SerializedName("list")
    var list: List<MatchSoccerLiveTrendResponse>? = null
        private set


    /**
     * 剔除[9、18、22、21、23、30]之外的事件
     */
    private fun checkEvent(result: ArrayList<MatchSoccerLiveTrendResponse>?): SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>? {
        // Keys a map by team parsed as Int, with each entry holding that team's kept events in
        // list order. A null or empty list gives null, and an empty map results when no type
        // matches.
        if (result.isNullOrEmpty()) {
            return null
        }

        val eventMap = SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>()

        for (event in result) {

            if (validType(event.type_id)) {

                var validEvents = eventMap.get(event.team!!.toInt())
                if (validEvents == null) {
                    validEvents = ArrayList()

                    eventMap.put(event.team!!.toInt(), validEvents)
                }

                validEvents.add(event)
            }
        }

        return eventMap
    }


    /**
     * 需要处理一下没有比赛事件的数据
     */
    private fun formatTrendData(result: ArrayList<MatchSoccerLiveTrendResponse>?): ArrayList<MatchSoccerLiveTrendResponse>? {
        if (result.isNullOrEmpty()) {
            return null
        }

        // The loop walks from the end, so removing index i+1 never shifts an index still to visit.
        // The earlier of two equal-x neighbours survives: x 10,10,20 becomes 10,20.
        for (i in result.size - 1 downTo 0) { //X轴相同的，需要删减。否则同一个X值，有两个点

            if (i + 1 < result.size) {
                val curEvent = result[i]
                val nextEvent = result[i + 1]
                if (curEvent.x == nextEvent.x) {
                    result.removeAt(i + 1)
                }
            }
        }

        // When neighbours belong to different teams and both have y above 0, a team "0" point with
        // y 0 is inserted at the midpoint x. For example, x 10 and x 20 gain a point at x 15.
        for (i in result.size - 1 downTo 0) {

            if (i + 1 < result.size) {
                val curEvent = result[i]
                val nextEvent = result[i + 1]
                if (curEvent.team != nextEvent.team && curEvent.y!! > 0 && nextEvent.y!! > 0) {
                    val insertZeroEvent = MatchSoccerLiveTrendResponse()
                    insertZeroEvent.team = "0"
                    insertZeroEvent.x = (curEvent.x!! + nextEvent.x!!) / 2

                    insertZeroEvent.y = 0f

                    result.add(i + 1, insertZeroEvent)
                }
            }
        }

        if (result.isEmpty()) {

            return null
        }

        // A first point with x of 0 or more and y above 0 gets a y-0 copy in front. A last point
        // with x of at most 5400 and y above 0 gets one behind, so the example ends as 10:0, 10:y,
        // 15:0, 20:y, 20:0.
        val firstEvent = result.first()
        if (firstEvent.x!! >= 0 && firstEvent.y!! > 0) {
            val insertZeroEvent = MatchSoccerLiveTrendResponse()
            insertZeroEvent.team = firstEvent.team
            insertZeroEvent.x = firstEvent.x

            insertZeroEvent.y = 0f

            result.add(0, insertZeroEvent)
        }

        val lastEvent = result.last()

        if (lastEvent.x!! <= 5400 && lastEvent.y!! > 0) {
            val insertZeroEvent = MatchSoccerLiveTrendResponse()
            insertZeroEvent.team = lastEvent.team
            insertZeroEvent.x = lastEvent.x

            insertZeroEvent.y = 0f

            result.add(insertZeroEvent)
        }

        return result
    }

    /**
     * 走势图中保留的事件类型
     */
    private fun validType(typeId: String?): Boolean {
        return "9" == typeId ||
                "18" == typeId ||
                "22" == typeId ||
                "21" == typeId ||
                "23" == typeId ||
                "30" == typeId
    }


    /**
     * 走势图数据
     */
    fun parseTrendData(): Triple<ArrayList<MatchSoccerLiveTrendResponse>?, SparseArray<ArrayList<MatchSoccerLiveTrendResponse>>?, Int?> {

        val eventMap = checkEvent(this.list as? ArrayList<MatchSoccerLiveTrendResponse>)

        var result = formatTrendData(this.list as ArrayList<MatchSoccerLiveTrendResponse>?)
        return Triple(result, eventMap, currentTime)
    }

}
