/*
 * Binds one day of the date filter bar. Each cell shows today's label or the month-day with a
 * weekday character, is coloured by its selection state, and forwards clicks to the presenter's
 * callback.
 */
package com.telrelio.modules.match.business.matchcommon.filter.dayfilter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.DateUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import match.filter.DayLineFilterPresenter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 日期筛选栏的vh
 */
internal class MatchCommonDayLineFilterVh(val context: Context, parent: ViewGroup) : BaseVh<DayLineFilterPresenter>(context, parent, R.layout.match_filter_common_date_filter_item) {

    private val unSelectColor = ContextCompat.getColor(context, R.color.c_4A4A4A)
    private val selectColor = ContextCompat.getColor(context, R.color.c_1678FC)

    private val mDayFormatUtil = SimpleDateFormat("MM-dd")


    /**
     * Maps the calendar weekday of the timestamp to its single Chinese character; a null time
     * gives null.
     */
    private fun getWeek(time: Long?): String? {
        val date: Date = time?.let { Date(it) } ?: return null
        val cal = Calendar.getInstance()
        cal.time = date
        return when (cal.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "一"
            Calendar.TUESDAY -> "二"
            Calendar.WEDNESDAY -> "三"
            Calendar.THURSDAY -> "四"
            Calendar.FRIDAY -> "五"
            Calendar.SATURDAY -> "六"
            Calendar.SUNDAY -> "日"
            else -> null
        }
    }

    override fun onBind(data: DayLineFilterPresenter?, position: Int) {
        val textView = itemView as? TextView?
        textView?.let {
            // -1 is MATCH_PARENT, so each cell fills its parent's width.
            textView.layoutParams.width = - 1

            val reDate = data?.timestamp
            val reDateWeek: String? = getWeek(reDate)

            if (reDate != null) {
                // format receives the Long as an Object; a timestamp on 03-05 that falls on a
                // Wednesday shows 03-05(三).
                textView.text = if(DateUtils.isToday(reDate)) "今日" else mDayFormatUtil.format(reDate)+"("+ reDateWeek +")"
            } else {
                textView.text = null
            }
            // Both branches set colour and background, so a recycled view keeps no state from an
            // earlier day.
            if (data?.isSelected() == true) {
                textView.setTextColor(selectColor)
                textView.setBackgroundResource(R.drawable.match_date_filter_selected_bg)
            } else {
                textView.setTextColor(unSelectColor)
                textView.background = null
            }
            textView.setOnClickListener {
                // The callback runs first; the empty-title handler runs afterwards, and only when
                // title is null or empty.
                data?.callback?.onDayFilterSelected(data)
                if (data?.title.isNullOrEmpty()) {
                    data?.onEmptyTitleClick()
                }
            }
        }
    }
}
