/*
 * Callback for a tapped calendar day; CalendarGridAdapter calls it only with a non-null Calendar
 * entry.
 */
package com.telrelio.modules.match.business.matchcommon.view

import java.util.Calendar

interface CalendarClickListener {
    fun onCalendarClick(calendar: Calendar?)
}
