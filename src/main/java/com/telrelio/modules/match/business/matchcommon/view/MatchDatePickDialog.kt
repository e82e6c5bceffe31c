/*
 * Wraps the platform DatePickerDialog so that a chosen date and a cancel both go to a
 * DatePickerListener. It also limits the picker to one side of today's midnight.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar

/**
 * 比赛列表的日期选择
 * pastOnly 为 true（赛果）时只能选今天及以前，否则（赛程）只能选今天及以后
 * 选中日期回调 onDateSet，取消回调 onDialogShow，由调用方关闭弹窗
 * theme 为 0 时用默认日期样式，其它值按 AlertDialog 的主题取值（关注页传 1，即传统滚轮样式）
 */
class MatchDatePickDialog(
    context: Context,
    pastOnly: Boolean,
    listener: DatePickerListener,
    year: Int,
    month: Int,
    day: Int,
    theme: Int = 0
) : DatePickerDialog(context, theme, null, year, month, day) {

    init {
        // The listener gets this dialog, the year, the zero-based month as DatePicker reports it,
        // and the day.
        setOnDateSetListener { _, y, m, d -> listener.onDateSet(this, y, m, d) }
        setOnCancelListener { listener.onDialogShow(this) }
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (pastOnly) {
            // The limit is one millisecond before tomorrow's midnight, so any time within today
            // can still be picked.
            datePicker.maxDate = today.timeInMillis + 24 * 3600 * 1000L - 1
        } else {
            // Today's midnight is the lower limit, so today itself stays selectable.
            datePicker.minDate = today.timeInMillis
        }
    }
}
