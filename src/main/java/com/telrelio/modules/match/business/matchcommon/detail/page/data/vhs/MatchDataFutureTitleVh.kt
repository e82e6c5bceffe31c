package com.telrelio.modules.match.business.matchcommon.detail.page.data.vhs

import android.content.Context
import android.view.ViewGroup
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

/**
 * Column titles of the future-match rows (MatchFutureLineVh), which always show the home team
 * first, so the titles are fixed.
 */
class MatchDataFutureTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchColumnHeader>(context, parent, R.layout.match_common_page_data_future_title) {

    override fun onBind(data: MatchColumnHeader?, position: Int) {}
}
