/*
 * Shows one month as a grid of days for a GridView, passing taps on a day to a listener. setMonth
 * builds a list with one Calendar per day, padded with leading nulls so day 1 falls in its weekday
 * column with Sunday first. It then gives that list to a new CalendarAdapter whose DayCallback
 * forwards taps to dayClickListener. setSelectedCalendar only has an effect after setMonth has
 * created an adapter.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.GridView
import com.telrelio.modules.R
import java.util.Calendar

/**
 * 赛事月历
 */
class MatchMonthCalendarView(context: Context, attributes: AttributeSet) :
    FrameLayout(context, attributes) {

    private var adapter: CalendarAdapter? = null

    private var dayClickListener: ArticleCallback? = null

    /**
     * This mutates the passed Calendar: it moves to day 1 and then rolls to the month's last day.
     * roll never changes the month, so each of the totalDays clones stays inside it.
     */
    private fun buildDayList(oneDayOfTheMonth: Calendar): List<Any?> {
        val dateList: MutableList<Any?> = ArrayList()
        // 第1天
        oneDayOfTheMonth[Calendar.DAY_OF_MONTH] = 1
        val firstDay = oneDayOfTheMonth.clone() as Calendar
        // 最后一天
        val totalDays = oneDayOfTheMonth.getActualMaximum(Calendar.DAY_OF_MONTH)

        dateList.add(firstDay)
        // 将一个月的Calendar实例全部放入
        for (i in 1 until totalDays) {
            oneDayOfTheMonth.roll(Calendar.DAY_OF_MONTH, true)
            dateList.add(oneDayOfTheMonth.clone())
        }

        // 防止第一天不是周日，补充到桌面前几个的数据为空
        for (i in 0 until firstDay[Calendar.DAY_OF_WEEK] - Calendar.SUNDAY) {
            dateList.add(0, null)
        }
        return dateList
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.match_month_calendar_view, this)
    }

    fun setMonth(oneDayOfTheMonth: Calendar, disablePast: Boolean) {
        val data = buildDayList(oneDayOfTheMonth)
        // The listener is read when a day is clicked, so setOnMatchDayClickListener works whether
        // it is called before or after setMonth. Each call to setMonth builds a new adapter.
        adapter = CalendarAdapter(context, disablePast, data, object : DayCallback {
            override fun onCalendarClick(calendar: Calendar?) {
                dayClickListener?.onCalendarChanged(calendar)
            }
        })
        (findViewById<View>(R.id.matchMonthCalendarGridView) as GridView).adapter = adapter
    }

    fun setOnMatchDayClickListener(listener: ArticleCallback) {
        dayClickListener = listener
    }

    fun setSelectedCalendar(calendar: Calendar?) {
        adapter?.setSelectedDate(calendar)
    }
    init {
        inflateLayout(context)
    }
}
