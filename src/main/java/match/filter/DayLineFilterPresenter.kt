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
    private val timestamp: Long,
    private val dayIndex: Int,
    private val requestDateStr: String,
    private var callback: DayFilterCallback?,
    private val title: String?,
    private val subtitle: String?,
    extra: String?
) : BaseSelfRefreshPresenter<Any>(null) {

    /**
     * Starts false. setSelected only stores the flag and neither calls the callback nor refreshes
     * anything.
     */
    private var selected: Boolean = false

    fun getDayIndex(): Int = dayIndex
    fun getTitle(): String? = title

    fun getCallback(): DayFilterCallback? = callback
    fun getRequestDate(): String = requestDateStr
    fun getSubtitle(): String? = subtitle
    fun getTimestamp(): Long = timestamp

    fun isSelected(): Boolean = selected
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
