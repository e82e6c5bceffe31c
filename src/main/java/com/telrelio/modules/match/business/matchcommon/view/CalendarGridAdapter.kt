/*
 * Backs a month grid of day cells for an AdapterView. Each entry of calendarList is either a
 * Calendar, drawn as its day number, or anything else, drawn as an empty cell. setSelectedDate
 * stores the highlighted day and redraws the whole grid. A tap on an enabled day goes to
 * CalendarClickListener, which decides what to do with it. disableFuture chooses whether days
 * after today or days before today are greyed out and ignore taps.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.DateUtils
import com.telrelio.modules.R
import java.util.Calendar

class CalendarGridAdapter(
    private val context: Context,
    private val disableFuture: Boolean,
    private val calendarList: List<Any?>,
    private val listener: CalendarClickListener
) : BaseAdapter() {
    private var selectedDate: Calendar? = null
    /**
     * Captured once when the adapter is built and used only as the enabled/disabled cut-off, so it
     * does not move if the grid stays open past midnight.
     */
    private val today: Calendar = Calendar.getInstance()

    private val normalColor = ContextCompat.getColor(context, R.color.c_939393)
    private val selectedColor = ContextCompat.getColor(context, R.color.c_white)
    private val disabledColor = ContextCompat.getColor(context, R.color.c_939393_50)

    fun setSelectedDate(date: Calendar?) {
        this.selectedDate = date
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return calendarList.size
    }

    override fun getItem(position: Int): Any {

        // A null entry yields a fresh Calendar for the current time; any other entry, Calendar or
        // not, is returned as it is.
        return calendarList[position] ?: Calendar.getInstance()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val view: View = LayoutInflater.from(parent?.context!!)
            .inflate(R.layout.match_month_calendar_item_layout, parent, false)
        val itemDate = calendarList[position]

        // Entries that aren't Calendar instances keep the inflated layout untouched, with no text,
        // no styling and no click handler.
        if (itemDate is Calendar) {
            view.findViewById<TextView>(R.id.matchMonthCalendarDayView).text =
                DateUtils.getDayOfMonth(itemDate)
            view.findViewById<TextView>(R.id.matchMonthCalendarDayView).setTextColor(normalColor)
            if (DateUtils.isToday(itemDate)) {
                view.findViewById<TextView>(R.id.matchMonthCalendarDayView).background =
                    ContextCompat.getDrawable(context, R.drawable.match_date_picker_today_bg)
            }
            // This runs after the today background is set, so a selected day that is also today
            // shows the selected background with white text.
            if (DateUtils.isSameDay(selectedDate, itemDate)) {
                view.findViewById<TextView>(R.id.matchMonthCalendarDayView).background =
                    ContextCompat.getDrawable(context, R.drawable.match_date_pick_selected_bg)
                view.findViewById<TextView>(R.id.matchMonthCalendarDayView)
                    .setTextColor(selectedColor)
            }

            // With disableFuture, days whose date number is greater than today's are greyed and
            // get no click handler; without it, days whose number is smaller are. Today compares
            // equal, so it stays clickable in both modes.
            if (disableFuture) {
                if (DateUtils.toDateNumber(today) < DateUtils.toDateNumber(itemDate)) {
                    view.findViewById<TextView>(R.id.matchMonthCalendarDayView)
                        .setTextColor(disabledColor)
                } else {
                    view.findViewById<TextView>(R.id.matchMonthCalendarDayView).setOnClickListener {
                        listener.onCalendarClick(itemDate)
                    }
                }

            } else {
                if (DateUtils.toDateNumber(today) > DateUtils.toDateNumber(itemDate)) {
                    view.findViewById<TextView>(R.id.matchMonthCalendarDayView)
                        .setTextColor(disabledColor)
                } else {
                    view.findViewById<TextView>(R.id.matchMonthCalendarDayView).setOnClickListener {
                        listener.onCalendarClick(itemDate)
                    }
                }

            }
        }

        return view
    }

    override fun getItemId(position: Int): Long {

        return 1
    }
}
