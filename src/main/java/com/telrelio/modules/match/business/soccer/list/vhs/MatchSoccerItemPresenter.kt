/*
 * Wraps one soccer match model as a list row that redraws itself, tracks whether it is expanded
 * and its show state, and holds a goal-change task that stays live for two seconds. Binding to the
 * self-refresh adapter registers a collect listener for the row's matchId, and unbinding removes
 * it, so a collect change only updates and redraws rows that are bound. compareTo orders rows
 * first by match state, then by lottery number when both rows share the jc, bd or zc filter type,
 * and otherwise by start time, tournament rank, level and matchId.
 */
package com.telrelio.modules.match.business.soccer.list.vhs

import android.text.TextUtils
import app.util.DateUtils
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.collect.CollectListenerAdapter
import com.telrelio.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.telrelio.modules.match.business.soccer.manager.GoalChange
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import com.telrelio.modules.match.business.soccer.model.SoccerShowState

@RenderedViewHolder(MatchTorbeTorItemVh::class)
class MatchSoccerItemPresenter(model: MatchSoccerModel, val listener: CollectClickListener?) :
    BaseSelfRefreshPresenter<MatchSoccerModel>(model), Comparable<MatchSoccerItemPresenter> {
    var expanded = false
    var filterModel: MatchFilterListModel? = null
    var showState: SoccerShowState? = null
    private var startedAt: Long? = null
    /**
     * The JVM name is changed so this method does not clash with the setter Kotlin generates for
     * the expanded property; the same holds for the other three accessors below.
     */
    @JvmName("setExpandedFn")
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    @JvmName("isExpandedFn")
    fun isExpanded(): Boolean {
        return expanded
    }

    @JvmName("getShowStateFn")
    fun getShowState(): SoccerShowState? {
        return showState
    }

    @JvmName("setShowStateFn")
    fun setShowState(showState: SoccerShowState?) {
        this.showState = showState
    }

    /**
     * Resets the start time together with the task, so remainingDelay returns -1 until startTask
     * runs again.
     */
    private fun clearTask() {
        startedAt = null
        task = null
    }

    /**
     * Drops the first two characters and parses the rest, so "ab12" gives 12, while null, a string
     * of two or fewer characters, or a non-numeric rest gives null.
     */
    private fun numberAfterPrefix(no: String?): Int? =
        if (no != null && no.length > 2) no.substring(2, no.length).toIntOrNull() else null

    /**
     * Compares matchIds as strings, with a null id sorting first; this is the last tie-break when
     * neither row has a usable number.
     */
    private fun compareMatchId(other: MatchSoccerItemPresenter): Int =
        compareValues(getItemData()?.matchId, other.getItemData()?.matchId)

    /**
     * Only startTask and clearTask change this, and clearTask also runs once remainingDelay finds
     * that the two seconds are over.
     */
    var task: GoalChange? = null
        private set

    /**
     * 倒数两秒，开启任务
     */
    fun startTask(runnable: GoalChange) {
        // Clearing first drops any earlier task, so only the newest task and its start time are
        // kept.
        clearTask()
        startedAt = DateUtils.now()
        task = runnable
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        // The listener is keyed by this row's matchId, so unbind must pass the same id to remove
        // it.
        MatchSoccerCollectManager.getInstanceLazy()
            .addListener(getItemData()?.matchId, collectListener)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        MatchSoccerCollectManager.getInstanceLazy()
            .removeListener(getItemData()?.matchId, collectListener)
    }


    /**
     *
     * 返回还剩余的时间
     * 时间已到，到返回-1
     *
     */
    fun remainingDelay(currentTime: Long): Long {
        if (startedAt == null) return -1
        // Counts down from startTask: with startedAt 1000 and currentTime 2500 the result is 500;
        // with currentTime 3200 it is -200, so the task is cleared.
        val remainDelay: Long = (2000 - (currentTime - startedAt!!))
        if (remainDelay <= 0) {
            clearTask()
            return -1
        }
        return remainDelay
    }

    /**
     * 是否反序
     */
    var reverseOrder: Boolean? = false

    override fun compareTo(other: MatchSoccerItemPresenter): Int {
        // Rows with the same matchId compare as equal, so a sorted set keeps only one of them.
        if (getItemData()?.matchId == other.getItemData()?.matchId) return 0
        //设置状态   进行中 《未开赛《完场
        val state = getItemData().checkState()
        val otherState = other.getItemData().checkState()
        // Order is playing, then not started, then over, and any other state sorts after all
        // three. For example, a not-started row against a playing row falls through to return 1.
        if (state != otherState) {
            when (state) {
                SoccerShowState.SHOW_STATE_PLAYING -> {
                    return -1
                }

                SoccerShowState.SHOW_STATE_NO_START -> {
                    if (otherState != SoccerShowState.SHOW_STATE_PLAYING) {
                        return -1
                    }
                }

                SoccerShowState.SHOW_STATE_OVER -> {
                    if (otherState != SoccerShowState.SHOW_STATE_PLAYING && otherState != SoccerShowState.SHOW_STATE_NO_START) {
                        return -1
                    }
                }
                else -> {}
            }
            return 1
        }
        // A higher second character sorts first. When the second characters match, the numeric
        // part after two characters sorts ascending, and a non-numeric part counts as 0. For
        // example, "A2005" comes before "A1010", and "A1003" comes before "A1010".
        if (filterModel?.type == "jc" && other.filterModel?.type == "jc") {
            //竞彩筛选 按照周顺序排序
            val colorNO = getItemData()?.color_no
            val otherColorNO = other.getItemData()?.color_no
            // An empty or short number places that row after one with a usable number; two such
            // rows go by matchId, so a TreeSet keeps both.
            val usable = !TextUtils.isEmpty(colorNO) && colorNO!!.length > 2
            val otherUsable = !TextUtils.isEmpty(otherColorNO) && otherColorNO!!.length > 2
            if (!usable || !otherUsable)
                return if (usable) -1 else if (otherUsable) 1 else compareMatchId(other)
            colorNO?.let {
                if (colorNO.length > 2 && otherColorNO!!.length > 2) {
                    if (colorNO[1] > otherColorNO[1]) {
                        return -1
                    } else if (colorNO[1] == otherColorNO[1]) {
                        val toInt1 = colorNO.substring(2).toIntOrNull() ?: 0
                        val toInt2 = otherColorNO.substring(2).toIntOrNull() ?: 0
                        return toInt1.compareTo(toInt2)
                    }
                    return 1
                } else {
                    return 1
                }
            } ?: return 1
        }
        // Both numbers are compared only when both parse. For example, "XX3" sorts before "XX12"
        // because 3 is less than 12.
        if (filterModel?.type == "bd" && other.filterModel?.type == "bd") {
            //按编号的数字部分排序
            val northNo = getItemData()?.northNo ?: ""
            val otherNorthNo = other.getItemData()?.northNo ?: ""
            // This starting value already puts a row with a parseable number before one without,
            // and the block below replaces it when both parse.
            var index = if (numberAfterPrefix(northNo) != null) -1 else if (numberAfterPrefix(otherNorthNo) != null) 1 else compareMatchId(other)
            // Empty, short or non-numeric numbers place that row after one with a usable number;
            // two such rows go by matchId.
            if (!northNo.isNullOrEmpty() && !otherNorthNo.isNullOrEmpty()) {
                if (northNo.length > 2 && otherNorthNo.length > 2) {
                    val number = northNo.substring(2, northNo.length).toIntOrNull()
                    val otherNumber = otherNorthNo.substring(2, otherNorthNo.length).toIntOrNull()
                    if (number != null && otherNumber != null) {
                        index = number.compareTo(otherNumber)
                    }
                }
            }
            return index
        }
        // Uses the same rules as the bd branch, applied to soccerColorNo.
        if (filterModel?.type == "zc" && other.filterModel?.type == "zc") {
            //胜负彩筛选 按照周顺序排序
            val soccerColorNo = getItemData()?.soccerColorNo ?: ""
            val othersoccerColorNo = other.getItemData()?.soccerColorNo ?: ""
            var index = if (numberAfterPrefix(soccerColorNo) != null) -1 else if (numberAfterPrefix(othersoccerColorNo) != null) 1 else compareMatchId(other)
            // As in the bd branch, a row with an unusable number sorts after one with a usable number.
            if (!soccerColorNo.isNullOrEmpty() && !othersoccerColorNo.isNullOrEmpty()) {
                if (soccerColorNo.length > 2 && othersoccerColorNo.length > 2) {
                    val number = soccerColorNo.substring(2, soccerColorNo.length).toIntOrNull()
                    val otherNumber = othersoccerColorNo.substring(2, othersoccerColorNo.length).toIntOrNull()
                    if (number != null && otherNumber != null) {
                        index = number.compareTo(otherNumber)
                    }
                }
            }
            return index
        }
        //比赛时间
        val startTime = getItemData()?.startTime
        val otherStartTime = other.getItemData()?.startTime
        // States are equal at this point, so state here is also the other row's state.
        if (startTime != null && otherStartTime != null) {
            //处理时间因素
            if (startTime > otherStartTime) {//startTime 大
                // With reverseOrder set, rows that are over put the later start first, while rows
                // in other states keep the earlier start first.
                if (reverseOrder == true) {
                    if (state != SoccerShowState.SHOW_STATE_OVER) {
                        return 1
                    }
                    return -1
                }
                return 1
            } else if (startTime == otherStartTime) {   //处理特殊时间
                //联赛等级
                val rank = getItemData()?.tournament?.rank ?: 0//联赛置顶
                val otherRank = other.getItemData()?.tournament?.rank ?: 0//联赛置顶
                if (rank < otherRank) {
                    return 1
                } else if (rank == otherRank) {
                    val level = getItemData()?.tournament?.level?.toIntOrNull() ?: 0//联赛等级
                    val otherLevel = other.getItemData()?.tournament?.level?.toIntOrNull() ?: 0//联赛等级
                    if (level > otherLevel) {
                        return 1
                    } else if (level == otherLevel) {
                        val matchId = getItemData()?.matchId?.toLongOrNull() ?: 0L
                        val otherId = other.getItemData()?.matchId?.toLongOrNull() ?: 0L
                        if (matchId > otherId) {
                            return 1
                        } else if (matchId == otherId) {
                            return 0
                        }
                        return -1
                    }
                    return -1
                }
                return -1
            } else {//startTime 小
                if (reverseOrder == true) {
                    if (state != SoccerShowState.SHOW_STATE_OVER) {
                        return -1
                    }
                    return 1
                }
                return -1
            }
        } else {
            // A missing start time throws in debug builds; release builds sort a row without one
            // after a row with one, and two without one by matchId.
            if (BuildInfoState.isDebug()) {
                throw IllegalStateException("match model has none start time ")
            }
            return if (startTime != null) -1 else if (otherStartTime != null) 1 else compareMatchId(other)
        }
    }

    /**
     * 收藏监听
     */
    private val collectListener: CollectListenerAdapter = object : CollectListenerAdapter() {
        // Stores the new attention value on the model before redrawing, so the redrawn row shows
        // it.
        override fun onItemChanged(matchId: String, isAttention: Int) {
            if (matchId == getItemData()?.matchId) {
                getItemData()?.isCollect = isAttention
                refreshSelf()
            }

        }
    }
}
