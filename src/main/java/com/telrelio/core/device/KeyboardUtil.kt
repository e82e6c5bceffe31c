package com.telrelio.core.device

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Opens and closes the soft keyboard.
 */
object KeyboardUtil {

    /**
     * Focuses view and opens the keyboard for it.
     */
    fun openKeyBoard(view: View?) {
        view ?: return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Posted so it also works while the view is still being attached.
        view.post { manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
    }

    /**
     * Closes the keyboard of the activity's focused view (or its window).
     */
    fun hideKeyBoard(activity: Activity?) {
        activity ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
