/*
 * Callback that receives a calendar after it has changed; the value may be null.
 */
package com.telrelio.modules.match.business.matchcommon.view

import java.util.Calendar

interface CalendarChangeListener {
    fun onCalendarChanged(calendar: Calendar?)
}
