/*
 * Supplies the soccer presenter and analytics names for the shared match-detail data page. Both
 * event strings append tab fields, which read as "null" when tabModel is null.
 */
package com.telrelio.modules.match.business.soccer.detail.page

import com.telrelio.modules.match.business.matchcommon.detail.page.data.MatchDetailPageDataFragment

/**
 * 足球比赛详情数据页
 */
class SoccerDetailPageDataFragment : MatchDetailPageDataFragment() {
    override fun getEventId(): String {
        return "page_match_detail_" + tabModel?.tab
    }

    override fun getEventName(): String {
        return "比赛详情页_" + tabModel?.tabName
    }

    override fun createPresenter(eventId: String?): SoccerDetailFragment {
        return SoccerDetailFragment(eventId)
    }
}
