package match.filter

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.match.business.matchcommon.filter.dayfilter.MatchCommonDayLineFilterVh

/**
 * Rendered by MatchCommonDayLineFilterVh and holds one day's timestamp, index, request date string
 * and labels.
 */
@RenderedViewHolder(MatchCommonDayLineFilterVh::class)
class DayLineFilterPresenter(
    val timestamp: Long,
    val dayIndex: Int,
    private val requestDateStr: String,
    var callback: DayFilterCallback?,
    val title: String?,
    private val subtitle: String?,
    extra: String?
) : BaseSelfRefreshPresenter<Any>(null) {

    /**
     * Starts false. setSelected only stores the flag and neither calls the callback nor refreshes
     * anything.
     */
    var selected: Boolean = false

    @JvmName("getDayIndexFn")
    fun getDayIndex(): Int = dayIndex
    @JvmName("getTitleFn")
    fun getTitle(): String? = title

    @JvmName("getCallbackFn")
    fun getCallback(): DayFilterCallback? = callback
    val requestDate: String
        get() = requestDateStr
    @JvmName("getRequestDateFn")
    fun getRequestDate(): String = requestDateStr
    fun getSubtitle(): String? = subtitle
    @JvmName("getTimestampFn")
    fun getTimestamp(): Long = timestamp

    @JvmName("isSelectedFn")
    fun isSelected(): Boolean = selected
    @JvmName("setSelectedFn")
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * A day without a title is one built outside the date tabs (a date picked from the calendar),
     * so no tab list redraws it after a click: it redraws itself.
     */
    fun onEmptyTitleClick() {
        refreshSelf()
    }
}
