/*
 * Declares what filter views need from the filter logic: tab lists, per-tab league selections and
 * handicap value sets to read, setters that push new choices or condition results, and a per-match
 * test that decides visibility.
 */
package app.filter

import com.telrelio.modules.match.business.matchcommon.model.CommonMatchModel
import com.telrelio.modules.match.business.matchcommon.model.ConditionDetail
import com.telrelio.modules.match.business.soccer.model.MatchFilterListModel
import java.util.TreeSet

interface MatchFilterSource {
    fun matchesFilter(match: CommonMatchModel?): Boolean
    fun getFilterList(type: String): ArrayList<MatchFilterListModel>
    fun getTabSelections(name: String): ArrayList<String>
    fun selectTab(filterName: String?, tournaments: ArrayList<String>?, isSelectAll: Boolean)
    fun getRangeValues(type: String): TreeSet<Float>
    fun setSelectedValues(type: String, selectedPan: TreeSet<Float>)
    fun setConditionMap(condition: HashMap<Int, List<ConditionDetail>>)
    fun getSingleConditionKey(): Int
}
