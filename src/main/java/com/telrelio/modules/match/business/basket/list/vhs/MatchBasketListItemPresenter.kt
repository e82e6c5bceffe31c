/*
 * Wraps one basketball match as a self-refreshing list row and defines how rows are sorted. While
 * the row is bound to the adapter, it registers a listener with MatchBasketCollectManager under
 * its match id; when the collect state for that match changes, the listener updates the model and
 * redraws the row. Unbinding removes the listener. compareTo first groups rows by show state
 * (playing, then not started, then over). Within one state it orders rows by color_no when both
 * use the jc filter, and otherwise by start time, tournament rank, tournament level and match id.
 */
package com.telrelio.modules.match.business.basket.list.vhs

import android.text.TextUtils
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.basket.collect.CollectListenerAdapter
import com.telrelio.modules.match.business.basket.collect.MatchBasketCollectManager
import com.telrelio.modules.match.business.basket.model.BasketShowState
import com.telrelio.modules.match.business.basket.model.MatchBasketModel
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel

@RenderedViewHolder(MatchBasketListItemVh::class)
class MatchBasketListItemPresenter(
    model: MatchBasketModel,
    val listener: BasketListItemListener?,
    val isClickable: Boolean = false
) : BaseSelfRefreshPresenter<MatchBasketModel>(model), Comparable<MatchBasketListItemPresenter> {
    /**
     * The filter type decides the sort path: "jc" on both rows selects color_no ordering, and
     * anything else selects start time ordering.
     */
    var filterModel: MatchFilterListModel? = null

    var isSelected = false
    var showState: BasketShowState? = null

    // 排序时使用
    var expanded: Boolean? = false

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        // The listener is registered and removed under the matchId, so the matchId must stay the
        // same while the row is bound, or the removal will not match the registration.
        MatchBasketCollectManager.instanceLazy.addListener(itemData?.matchId, collectListener)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        MatchBasketCollectManager.instanceLazy.removeListener(itemData?.matchId, collectListener)
    }

    /**
     * The listener ignores events for other matches. It writes the collect state into the model
     * before calling refreshSelf, so the redraw shows the new state.
     */
    private val collectListener = object : CollectListenerAdapter() {
        override fun onCollectStart(matchId: String, collectState: Int) {
            if (matchId == itemData?.matchId) {
                itemData?.isCollect = collectState
                refreshSelf()
            }
        }
    }

    /**
     * compareTo 关系,负数：当前实例小于指定实例；0：当前实例等于指定实例；正数：当前实例大于指定实例
     */
    override fun compareTo(other: MatchBasketListItemPresenter): Int {
        // Show state is the first sort key; only rows with equal states reach the finer keys
        // below.
        val currentState = this.itemData.checkState()
        val otherState = other.itemData.checkState()

        if (currentState == otherState) {
            // Both rows need a "jc" filter; if only one has it, start time ordering is used
            // instead.
            if (filterModel?.type == "jc" && other.filterModel?.type == "jc") {
                //按序号排序
                val currentColorNo = itemData?.color_no
                val otherColorNo = other.itemData?.color_no

                // A missing color_no sorts after a short one (length ≤ 2), which sorts after a
                // longer one. Two missing or two short ones are ordered by matchId, so the TreeSet
                // keeps both.
                if (TextUtils.isEmpty(currentColorNo) || TextUtils.isEmpty(otherColorNo)) {
                    if (TextUtils.isEmpty(currentColorNo) != TextUtils.isEmpty(otherColorNo)) {
                        return TextUtils.isEmpty(currentColorNo).compareTo(TextUtils.isEmpty(otherColorNo))
                    }
                } else if (currentColorNo!!.length > 2 && otherColorNo!!.length > 2) {
                    // When both color_no values are longer than two characters, the character at
                    // index 1 is compared in descending order. For example, "A5012" against
                    // "A4099" gives -1, because '5' > '4'. If those characters are equal, the
                    // numeric tails compare ascending: "A5012" against "A5003" compares 12 with 3
                    // and gives 1. A tail that is not a number counts as 0.
                    val mvChar = currentColorNo[1]
                    val otherMvChar = otherColorNo[1]
                    if (mvChar > otherMvChar) {
                        return -1
                    } else if (mvChar >= otherMvChar) {
                        val mvNo = currentColorNo.substring(2).toIntOrNull() ?: 0
                        val otherMvNo = otherColorNo.substring(2).toIntOrNull() ?: 0
                        return mvNo.compareTo(otherMvNo)
                    }
                    // Reached when this row's index-1 character is the lower one, so this row
                    // sorts later.
                    return 1
                } else if ((currentColorNo.length <= 2) != (otherColorNo!!.length <= 2)) {
                    return (currentColorNo.length <= 2).compareTo(otherColorNo.length <= 2)
                }
                return compareMatchId(other)
            }

            // Start times are only compared here; the jc path above has already returned.
            val currentStartTime = itemData?.startTime
            val otherStartTime = other.itemData?.startTime
            // Throws only in debug builds; release builds put an item without start time after
            // one with it, and two without start time in matchId order.
            if (currentStartTime == null || otherStartTime == null) {
                //开始时间缺失
                if (BuildInfoState.isDebug()) {
                    throw IllegalStateException("match model has none start time ")
                }
                if (currentStartTime == null && otherStartTime == null) {
                    return compareMatchId(other)
                }
                return (currentStartTime == null).compareTo(otherStartTime == null)
            }
            when {
                // A later start normally sorts later. When expanded is true and the rows are over,
                // the later start sorts first, so the newest results come on top.
                currentStartTime > otherStartTime -> return if (expanded == true) {
                    if (currentState == BasketShowState.SHOW_STATE_OVER) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }

                // This is the mirror of the case above: an earlier start sorts first, except for
                // finished rows while expanded.
                currentStartTime < otherStartTime -> return if (expanded == true) {
                    if (currentState == BasketShowState.SHOW_STATE_OVER) {
                        1
                    } else {
                        -1
                    }
                } else {
                    -1
                }

                else -> {
                    //相同

                    val currentTournamentRank = this.itemData?.tournament?.rank ?: 0
                    // Rows with the same start time are ordered by rank: the higher tournament
                    // rank sorts first, and a missing rank counts as 0.
                    val otherTournamentRank = other.itemData?.tournament?.rank ?: 0
                    if (currentTournamentRank >= otherTournamentRank) {
                        return if (currentTournamentRank > otherTournamentRank) -1
                        else {
                            // When ranks are equal, the lower numeric tournament level sorts
                            // first; a missing level, or one that is not a number, counts as 0.
                            val currentTournamentLevel = this.itemData?.tournament?.level?.toIntOrNull() ?: 0
                            val otherTournamentLevel = other.itemData?.tournament?.level?.toIntOrNull() ?: 0
                            return if (currentTournamentLevel >= otherTournamentLevel) {
                                if (currentTournamentLevel > otherTournamentLevel) return 1
                                else {
                                    // The last tie-break is the numeric match id, ascending. It
                                    // returns 0 only when both ids give the same number, and ids
                                    // that fail to parse count as 0.
                                    val currentMatchId = this.itemData?.matchId?.toLongOrNull() ?: 0L
                                    val otherMatchId = other.itemData?.matchId?.toLongOrNull() ?: 0L
                                    return if (currentMatchId >= otherMatchId) {
                                        if (currentMatchId > otherMatchId) 1
                                        else 0
                                    } else -1
                                }
                            } else {
                                -1
                            }
                        }
                    } else {
                        return 1
                    }
                }
            }
        } else {
            // Rows with different states are ordered playing first, then not started, then over;
            // any other state sorts after all of these. For example, PLAYING against OVER gives
            // -1, and OVER against PLAYING gives 1.
            return when (currentState) {
                BasketShowState.SHOW_STATE_PLAYING -> -1
                BasketShowState.SHOW_STATE_NO_START ->
                    if (otherState == BasketShowState.SHOW_STATE_PLAYING) {
                        1
                    } else {
                        -1
                    }

                BasketShowState.SHOW_STATE_OVER ->
                    if (otherState == BasketShowState.SHOW_STATE_PLAYING || otherState == BasketShowState.SHOW_STATE_NO_START) {
                        1
                    } else {
                        -1
                    }

                else -> 1
            }
        }
    }

    /**
     * A missing match id, or one that is not a number, counts as 0, so such rows compare equal to
     * each other and to a row whose id is 0.
     */
    private fun compareMatchId(other: MatchBasketListItemPresenter): Int =
        (itemData?.matchId?.toLongOrNull() ?: 0L).compareTo(other.itemData?.matchId?.toLongOrNull() ?: 0L)
}
