/*
 * Basketball version of the match-detail data page: it builds its tracking id and name from the
 * current tab model's tab and tabName, and creates a basketball presenter for the given page id.
 */
package com.telrelio.modules.match.business.basket.detail.page

import com.telrelio.modules.match.business.matchcommon.detail.page.data.MatchDetailPageDataFragment

class BasketDetailPageDataFragment : MatchDetailPageDataFragment() {
    override fun getEventId(): String {
        return "page_match_detail_${tabModel?.tab}"
    }

    override fun getEventName(): String {
        return "比赛详情页_${tabModel?.tabName}"
    }

    override fun createPresenter(pageId: String?): BasketDetailPresenter {
        return BasketDetailPresenter(pageId)
    }
}
