package app.dialog

import android.view.View

interface PushPopup {
    /**
     * dialog is the activity's android.R.id.content view.
     */
    fun show(dialog: View)

    fun hide()

    fun setFinishListener(listener: PopupFinishListener)

    fun isShowing(): Boolean

    fun dismiss()
}
