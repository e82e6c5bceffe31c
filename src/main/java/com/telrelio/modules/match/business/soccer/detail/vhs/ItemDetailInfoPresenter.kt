/*
 * Holds the data for a match detail info item: match info, the two team aliases and a map of
 * per-type team statistics. bindResp fills them all from a live response, and only this class can
 * assign them.
 */
package com.telrelio.modules.match.business.soccer.detail.vhs

import android.text.TextUtils
import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.telrelio.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp

@RenderedViewHolder(ItemDetailInfoVh::class)
class ItemDetailInfoPresenter(val showShare: Boolean, val shareAction: () -> Unit) : BasePresenter<Any>(null) {

    var matchInfo: MatchSoccerBaseInfo? = null
        private set
    var homeName: String? = null
        private set
    var awayName: String? = null
        private set

    /**
     * After bindResp this is never null: a null response or empty list gives an empty map, keyed
     * by typeId to a (team1, team2) pair.
     */
    var staticStats: HashMap<String, Pair<Int, Int>>? = null
        private set


    fun bindResp(resp: MatchSoccerDetailLiveResp?) {
        matchInfo = resp?.mMatchSoccerInfo
        homeName = matchInfo?.homeInfo?.cnAlias
        awayName = matchInfo?.awayInfo?.cnAlias

        // A fresh map on every call drops entries from an earlier response.
        staticStats = HashMap()
        resp?.staticList?.forEach {
            if (!TextUtils.isEmpty(it.typeId)) {
                // An empty or null typeId is skipped, a missing side counts as 0, and a repeated
                // typeId overwrites the earlier pair.
                staticStats!![it.typeId!!] = Pair(it.team1 ?: 0, it.team2 ?: 0)
            }
        }
    }
}
