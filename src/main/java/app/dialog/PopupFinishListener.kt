/*
 * Report that a popup has finished, after which GoalPushManager dequeues it and schedules onward.
 */
package app.dialog

interface PopupFinishListener {
    fun onPopupFinished(popup: PushPopup)
}
