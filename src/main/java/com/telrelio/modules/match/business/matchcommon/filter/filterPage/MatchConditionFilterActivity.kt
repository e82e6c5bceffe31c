/*
 * Opens the condition filter page and passes it data through static fields. Callers set the
 * condition map, list model and filter callback, then call start, and MatchConditionFilterFragment
 * reads them back through the getters.
 */
package com.telrelio.modules.match.business.matchcommon.filter.filterPage

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.filter.MatchFilterPresenter
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import java.util.HashMap
import java.util.TreeSet

class MatchConditionFilterActivity : SingleFragmentActivity() {
    companion object {
        /**
         * These live in the companion, so they outlive the activity and keep their values until
         * the next setter call.
         */
        private var conditionMap: HashMap<String, TreeSet<String>>? = null
        private var filterListModel: MatchFilterListModel? = null
        private var filterCallback: MatchFilterPresenter? = null
        fun getFilterCallback(): MatchFilterPresenter? = filterCallback
        fun getConditionMap(): HashMap<String, TreeSet<String>>? = conditionMap
        fun getFilterListModel(): MatchFilterListModel? = filterListModel
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, MatchConditionFilterActivity::class.java))
        }

        fun setFilterCallback(callback: MatchFilterPresenter?) {
            filterCallback = callback
        }

        fun setConditionMap(map: HashMap<String, TreeSet<String>>?) {
            conditionMap = map
        }

        fun setFilterListModel(model: MatchFilterListModel?) {
            filterListModel = model
        }
    }

    /**
     * Supplies the fragment that renders the page.
     */
    override fun createFragment(): Fragment {
        return MatchConditionFilterFragment()
    }
}
