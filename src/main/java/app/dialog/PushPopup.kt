package app.dialog

import android.view.View

interface PushPopup {
    /**
     * dialog is the activity's android.R.id.content view.
     */
    fun show(dialog: View) { show2(dialog) }

    fun hide()

    fun setFinishListener(listener: PopupFinishListener)

    fun isShowing(): Boolean

    fun dismiss()

    // The names under which the popups of the main screen's PopupQueue implement the same steps: show2 shows,
    // isShowing2 tells whether it shows, dismiss2 stops reporting to the queue, hide2/hidePopup hide.
    fun show2(anchorView: View) { show(anchorView) }

    fun isShowing2(): Boolean = isShowing()

    fun dismiss2() {}

    fun hide2() {}

    fun hidePopup() {}
}
