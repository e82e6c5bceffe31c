/*
 * Callback for a date-picker dialog: once when it is shown and once when a year, month and day are
 * chosen.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.app.Dialog

interface DatePickerListener {
    fun onDialogShow(dialog: Dialog)
    fun onDateSet(dialog: Dialog, year: Int, month: Int, dayOfMonth: Int)
}
