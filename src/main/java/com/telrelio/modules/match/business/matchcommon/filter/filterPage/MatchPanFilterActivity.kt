/*
 * Hosts MatchPanFilterFragment as its single fragment. It passes data through companion fields
 * rather than Intent extras, so callers must set filterListModel, pageData, filterType and
 * resultCallback before calling start, and the fragment reads them back when it builds its view.
 */
package com.telrelio.modules.match.business.matchcommon.filter.filterPage

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.filter.MatchFilterPresenter
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import com.telrelio.modules.match.business.soccer.model.MatchSoccerModel
import java.util.TreeMap
import java.util.TreeSet

class MatchPanFilterActivity: SingleFragmentActivity() {

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, MatchPanFilterActivity::class.java)
            context.startActivity(intent)
        }

        var filterListModel: MatchFilterListModel? = null
        var resultCallback: MatchFilterPresenter? = null
        /**
         * The fragment treats "rang" as the let-goal filter and any other value as the goal-count
         * filter.
         */
        var filterType: String? = "rang"
        /**
         * Maps each filter list name to a TreeMap of numeric line values, with each value holding
         * the set of matches under it.
         */
        var pageData :HashMap<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>? = null
    }

    override fun createFragment(): Fragment {
        return MatchPanFilterFragment()
    }
}
