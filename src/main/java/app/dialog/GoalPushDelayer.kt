/*
 * Supplies the manager's scheduling step: while popups or tasks remain queued, it posts message
 * POP to a main-looper GoalPushHandler after the delay.
 */
package app.dialog

import android.os.Looper
import androidx.fragment.app.Fragment

class GoalPushDelayer : GoalPushManager {

    private val handler = GoalPushHandler(this, Looper.getMainLooper())

    constructor(fragment: Fragment?) : super(fragment)


    override fun scheduleNext(delay: Long) {
        if (hasPopups() || hasPendingTasks()) {
            handler.sendEmptyMessageDelayed(POP, delay)
        }
    }

    companion object {
        private const val POP = 100
    }
}
